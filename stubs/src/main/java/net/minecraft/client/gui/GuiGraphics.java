// Stand-in for Minecraft's GuiGraphics: draws nothing; records each draw call (with screen positions after the pose) in `calls`.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class GuiGraphics {
    public final List<String> calls = new ArrayList<>();
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();

    /**
     * The buffer source is ignored here; Minecraft's GuiGraphics draws through it.
     */
    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) { this.minecraft = minecraft; }
    public int guiWidth() { return minecraft.getWindow().getGuiScaledWidth(); }
    public int guiHeight() { return minecraft.getWindow().getGuiScaledHeight(); }
    public PoseStack pose() { return pose; }

    private String at(float x, float y) {
        Vector3f p = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
        return Math.round(p.x) + " " + Math.round(p.y);
    }

    private static String tint() {
        float[] c = RenderSystem.getShaderColor();
        return c[0] == 1f && c[1] == 1f && c[2] == 1f && c[3] == 1f ? "" : " tint " + c[0] + " " + c[1] + " " + c[2] + " " + c[3];
    }

    /**
     * Records corners as given; Minecraft's fill swaps reversed corners so min comes first.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        calls.add("fill " + at(minX, minY) + " " + at(maxX, maxY) + " " + Integer.toHexString(color));
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void blit(ResourceLocation atlasLocation, int x, int y, int uOffset, int vOffset, int width, int height) {
        blit(atlasLocation, x, y, uOffset, vOffset, width, height, 256, 256);
    }

    /**
     * Records only position, size and tint; Minecraft uses the UV offsets and texture size to
     * sample the atlas.
     */
    public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        calls.add("blit " + atlasLocation + " " + at(x, y) + " " + width + " " + height + tint());
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        calls.add("drawString " + text + " " + at(x, y) + " " + Integer.toHexString(color));
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        drawString(font, s, x - font.width(s) / 2, y, color, true);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) calls.add("renderItem " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " " + at(x, y));
    }

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        calls.add("renderTooltip " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " " + at(mouseX, mouseY));
    }
}
