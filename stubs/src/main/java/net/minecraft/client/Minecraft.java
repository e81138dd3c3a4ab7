// Stand-in for Minecraft's client: one lazy instance holding the client player, level, options, window, renderers and screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static Minecraft instance;

    @Nullable public LocalPlayer player;
    @Nullable public ClientLevel level;
    // Stand-in: the server's player for this client, the sender of server-bound payloads.
    @Nullable public ServerPlayer serverPlayer;
    @Nullable public Screen screen;
    public final Options options = new Options();
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final ParticleEngine particleEngine = new ParticleEngine();
    // 1920x1080 at GUI scale 4 gives a 480x270 GUI.
    private final Window window = new Window(1920, 1080);
    private final ItemColors itemColors = new ItemColors();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;

    private Minecraft() {
        window.setGuiScale(4);
        entityRenderDispatcher = new EntityRenderDispatcher(itemRenderer, gameRenderer.getMainCamera());
        blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(gameRenderer.getMainCamera());
    }

    public static synchronized Minecraft getInstance() {
        // Created lazily on first call here; Minecraft sets the instance in its constructor at
        // startup.
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /**
     * Only stores and sizes the new screen; Minecraft's version also calls removed() on the old
     * one and may replace a null screen.
     */
    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    public Window getWindow() { return window; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }
    public ItemColors getItemColors() { return itemColors; }
    public EntityModelSet getEntityModels() { return entityModels; }
    public RenderBuffers renderBuffers() { return renderBuffers; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }
}
