/*
 * Drives client-side item features through the event bus on a client level: each test holds or
 * uses an item on a LocalPlayer, posts render, input, viewport or tick events, and checks recorded
 * draw calls, pose matrices, sent packets, played sounds or options. The per-test setup rebuilds
 * the shared Minecraft singleton's state, a fresh client level and player, a matching ServerPlayer
 * in its own server level, no open screen, visible GUI, first-person camera and an empty
 * sent-packet list, so tests do not see one another's effects. hud renders one frame of GUI
 * overlays and returns the recorded calls; ticks advances only the local player.
 */
package com.valvatia.okadditions.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.valvatia.okadditions.effect.ModEffects;
import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.event.input.OkInstrumentInputHandler;
import com.valvatia.okadditions.item.ModItems;
import com.valvatia.okadditions.item.custom.BinocularsItem;
import com.valvatia.okadditions.item.custom.throwable.LassoItem;
import com.valvatia.okadditions.network.LassoSyncPacket;
import com.valvatia.okadditions.network.OkInstrumentNotePacket;
import com.valvatia.okadditions.util.component.LassoData;
import com.valvatia.okadditions.util.component.ModDataComponents;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.CameraType;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Client jobs 10, 12, 14, 17, 18, 19, 38, 39, played through the stand-in's client. */
class ClientJobsTest {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    /**
     * The singleton is shared by every test; its per-test fields are reset in client().
     */
    final Minecraft mc = Minecraft.getInstance();
    LocalPlayer player;

    @BeforeAll
    static void load() { StandInLauncher.load(); }

    @BeforeEach
    void client() {
        mc.level = new ClientLevel();
        mc.player = player = new LocalPlayer(mc.level, "Dev");
        mc.level.addFreshEntity(player);
        ServerLevel server = new ServerLevel();
        // A server-side player with the same name, for tests that act on the server (tape measure
        // uses, instrument sounds, lasso sync).
        mc.serverPlayer = new ServerPlayer(server, "Dev");
        server.addFreshEntity(mc.serverPlayer);
        mc.screen = null;
        mc.options.hideGui = false;
        mc.options.setCameraType(CameraType.FIRST_PERSON);
        // Cleared so packet assertions see only this test's sends; job19 compares the whole list.
        PacketDistributor.SENT.clear();
    }

    /**
     * Posts the post-crosshair layer event and then the whole-GUI post event on one GuiGraphics,
     * so the returned list holds draws from both, in that order.
     */
    List<String> hud() {
        GuiGraphics g = new GuiGraphics(mc, mc.renderBuffers().bufferSource());
        NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(g, DeltaTracker.ONE, ResourceLocation.withDefaultNamespace("crosshair")));
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(g, DeltaTracker.ONE));
        return g.calls;
    }

    void ticks(int n) { for (int i = 0; i < n; i++) player.tick(); }

    ItemStack hold(Item item) {
        ItemStack stack = new ItemStack(item);
        player.setItemInHand(MAIN, stack);
        return stack;
    }

    @Test
    void job10FlashbangFadesFromWhite() {
        player.addEffect(new MobEffectInstance(ModEffects.FLASHBANGED, 80));
        // A fresh effect draws an opaque white fill over the whole 480 by 270 screen.
        assertTrue(hud().contains("fill 0 0 480 270 ffffffff"));
        ticks(48); // 32 ticks left: alpha 0.5
        // Alpha 0.5 of 255 is 127.5, recorded as 7f.
        assertTrue(hud().contains("fill 0 0 480 270 7fffffff"));
        player.removeEffect(ModEffects.FLASHBANGED);
        assertTrue(hud().stream().noneMatch(c -> c.startsWith("fill 0 0 480 270")));
    }

    @Test
    void job12GunRecoilAndMuzzleSmoke() {
        ItemStack gun = hold(ModItems.PAINTBALL_GUN.get());
        player.getCooldowns().addCooldown(gun.getItem(), 18); // the server's shot cooldown reaching the client
        PoseStack pose = new PoseStack();
        // Partial tick 1 and no swing or equip progress, so the pose change comes from the recoil
        // alone.
        NeoForge.EVENT_BUS.post(new RenderHandEvent(MAIN, pose, mc.renderBuffers().bufferSource(), 0, 1f, 0f, 0f, 0f, gun));
        // Recoil tilts the hand up by 2.25 degrees about X and pushes it back 0.08, and the first
        // render also spawns one smoke particle.
        assertTrue(pose.last().pose().equals(new Matrix4f().rotateX((float) Math.toRadians(2.25)).translate(0, 0, 0.08f), 1e-5f));
        assertEquals(1, mc.level.particles.size());
        mc.level.addFreshEntity(new AbstractClientPlayer(mc.level, "Other") {});
        mc.level.tick(); // both players tick, and only the local one decays the recoil
        PoseStack next = new PoseStack();
        NeoForge.EVENT_BUS.post(new RenderHandEvent(MAIN, next, mc.renderBuffers().bufferSource(), 0, 1f, 0f, 0f, 0f, gun));
        // After one local tick the recoil is scaled by 0.75: 2.25 * 0.75 = 1.6875 degrees and 0.08
        // * 0.75 = 0.06.
        assertTrue(next.last().pose().equals(new Matrix4f().rotateX((float) Math.toRadians(2.25 * 0.75)).translate(0, 0, 0.06f), 1e-5f));
        assertEquals(1, mc.level.particles.size(), "one smoke puff per shot");
        assertSame(HumanoidModel.ArmPose.CROSSBOW_HOLD, IClientItemExtensions.of(gun).getArmPose(player, MAIN, gun));
    }

    @Test
    void job14BinocularsZoomFovSensitivityScope() {
        ItemStack bin = hold(ModItems.BINOCULARS.get());
        bin.use(mc.level, player, MAIN);
        InputEvent.MouseScrollingEvent scroll = new InputEvent.MouseScrollingEvent(0, 1, 0, 0, false, false, false);
        // Scrolling up while using the binoculars is cancelled, so it changes zoom rather than the
        // hotbar, reaching level 5.
        NeoForge.EVENT_BUS.post(scroll);
        assertTrue(scroll.isCanceled());
        assertEquals(5f, BinocularsItem.getZoomLevel(player.getUseItem()));
        ticks(5);
        ViewportEvent.ComputeFov fov = new ViewportEvent.ComputeFov(mc.gameRenderer, mc.gameRenderer.getMainCamera(), 0, 70, true);
        NeoForge.EVENT_BUS.post(fov);
        // Field of view 70 divided by zoom 5 gives 14.
        assertEquals(14.0, fov.getFOV(), 1e-4);
        // Mouse sensitivity 0.5 is divided by 5^0.8 while zoomed and restored to 0.5 once use
        // stops.
        assertEquals(0.5 / Math.pow(5, 0.8f), mc.options.sensitivity().get(), 1e-6);
        assertTrue(hud().stream().anyMatch(c -> c.startsWith("blit okadditions:textures/misc/binoculars_overlay.png")));
        mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        // The scope overlay is only drawn in first person.
        assertTrue(hud().stream().noneMatch(c -> c.contains("binoculars_overlay")));
        player.releaseUsingItem();
        fov = new ViewportEvent.ComputeFov(mc.gameRenderer, mc.gameRenderer.getMainCamera(), 0, 70, true);
        NeoForge.EVENT_BUS.post(fov);
        assertEquals(70.0, fov.getFOV());
        assertEquals(0.5, mc.options.sensitivity().get());
        InputEvent.MouseScrollingEvent idle = new InputEvent.MouseScrollingEvent(0, 1, 0, 0, false, false, false);
        NeoForge.EVENT_BUS.post(idle);
        // With nothing in use, scrolling passes through uncancelled.
        assertFalse(idle.isCanceled());
    }

    @Test
    void job17TapeMeasureOverlayTexts() {
        ServerPlayer server = mc.serverPlayer;
        ItemStack tape = new ItemStack(ModItems.TAPE_MEASURE.get());
        server.setItemInHand(MAIN, tape);
        // Two uses on the server record the first point (0, 64, 0) and second point (4, 64, 0) on
        // the stack.
        for (BlockPos pos : List.of(new BlockPos(0, 64, 0), new BlockPos(4, 64, 0)))
            tape.useOn(new UseOnContext(server, MAIN, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)));
        // The overlay reads the client player's held item, so it gets a copy carrying both points.
        player.setItemInHand(MAIN, tape.copy());
        List<String> calls = hud();
        // Points 4 apart: 4.00m horizontal, 5 blocks counting both ends, and offset 4, 0, 0.
        for (String text : List.of("Horizontal", "4.00m", "5 blocks", "\u0394: 4, 0, 0"))
            assertTrue(calls.stream().anyMatch(c -> c.startsWith("drawString " + text + " ")), text + " in " + calls);
        // Without the second point the overlay shows the prompt instead of the measurement.
        player.getMainHandItem().remove(ModDataComponents.COORDS_SECOND);
        assertTrue(hud().stream().anyMatch(c -> c.startsWith("drawString Use on a block to set the second point")));
    }

    @Test
    void job18SyncedLassoRopeDrawn() {
        ServerPlayer other = new ServerPlayer(mc.serverPlayer.serverLevel(), "Other");
        ServerLevel server = mc.serverPlayer.serverLevel();
        server.addFreshEntity(other);
        Entity mob = ModEntities.CEBOLLO.get().create(mc.level);
        mob.moveTo(4, 0, 0);
        mc.level.addFreshEntity(mob);
        ItemStack lasso = new ItemStack(ModItems.LASSO.get());
        // Lasso data names the mob at x 4 as its target, with length 8.
        lasso.set(ModDataComponents.LASSO_DATA, new LassoData(Optional.of(mob.getUUID()), 8f));
        other.getInventory().items.set(0, lasso);
        // The other player as the client sees it: same id, from its saved data.
        LocalPlayer seen = new LocalPlayer(mc.level, "Other");
        seen.load(other.saveWithoutId(new CompoundTag()));
        mc.level.addFreshEntity(seen);
        // The server sends the lasso state, which must reach the client as a LassoSyncPacket
        // before the rope can be drawn.
        LassoItem.broadcastLassoSync(other);
        assertTrue(PacketDistributor.SENT.stream().anyMatch(p -> p instanceof LassoSyncPacket));
        mc.renderBuffers().bufferSource().drawn.clear();
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, new PoseStack(), DeltaTracker.ONE, mc.gameRenderer.getMainCamera()));
        assertEquals(1, mc.renderBuffers().bufferSource().drawn.size());
        // One rope buffer of 100 vertices, as the message says.
        assertTrue(mc.renderBuffers().bufferSource().drawn.getFirst().endsWith(" 100"), "two faces of 25 vertex pairs");
        // With the target gone no rope is drawn.
        mob.discard();
        mc.renderBuffers().bufferSource().drawn.clear();
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES, new PoseStack(), DeltaTracker.ONE, mc.gameRenderer.getMainCamera()));
        assertTrue(mc.renderBuffers().bufferSource().drawn.isEmpty());
    }

    @Test
    void job19InstrumentModeNotesAndOverlay() {
        // Instrument mode is static state that can survive earlier tests, so it starts switched
        // off.
        if (OkInstrumentInputHandler.isActive()) OkInstrumentInputHandler.toggleInstrumentMode();
        ItemStack guitar = hold(ModItems.GUITAR_ACOUSTIC.get());
        // The server player holds the same guitar so notes play sounds on the server level.
        mc.serverPlayer.setItemInHand(MAIN, guitar.copy());
        String title = "drawString Instrument mode";
        assertTrue(hud().stream().noneMatch(c -> c.startsWith(title)));
        // Using the guitar turns instrument mode on and shows its overlay title.
        guitar.use(mc.level, player, MAIN);
        assertTrue(OkInstrumentInputHandler.isActive());
        assertTrue(hud().stream().anyMatch(c -> c.startsWith(title)));
        NeoForge.EVENT_BUS.post(new InputEvent.Key(InputConstants.KEY_A, 0, InputConstants.PRESS, 0));
        NeoForge.EVENT_BUS.post(new InputEvent.Key(InputConstants.KEY_A, 0, InputConstants.RELEASE, 0));
        NeoForge.EVENT_BUS.post(new InputEvent.Key(InputConstants.KEY_P, 0, InputConstants.PRESS, 0));
        // Only presses send notes, the A release sends nothing; pitches 2^-0.5 and 2^0.75 are
        // 2^(-6/12) and 2^(9/12), six semitones down and nine up.
        assertEquals(List.of(new OkInstrumentNotePacket((float) Math.pow(2, -0.5), true), new OkInstrumentNotePacket((float) Math.pow(2, 0.75), true)), PacketDistributor.SENT);
        var sounds = mc.serverPlayer.level().playedSounds;
        assertEquals(2, sounds.size());
        assertEquals(SoundEvents.NOTE_BLOCK_GUITAR.value(), sounds.getFirst().sound());
        assertEquals(Math.pow(2, -0.5), sounds.getFirst().pitch(), 1e-6);
        // X leaves instrument mode, after which A sends no more packets.
        NeoForge.EVENT_BUS.post(new InputEvent.Key(InputConstants.KEY_X, 0, InputConstants.PRESS, 0));
        assertFalse(OkInstrumentInputHandler.isActive());
        NeoForge.EVENT_BUS.post(new InputEvent.Key(InputConstants.KEY_A, 0, InputConstants.PRESS, 0));
        assertEquals(2, PacketDistributor.SENT.size());
        // Mode is switched back on, then emptying the hand and one client tick turns it off again.
        guitar.use(mc.level, player, MAIN);
        player.setItemInHand(MAIN, ItemStack.EMPTY);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        assertFalse(OkInstrumentInputHandler.isActive());
    }

    @Test
    void job38ChargeBarTurnsGreenAtMinimum() {
        ItemStack flashbang = hold(ModItems.FLASHBANG.get());
        // Starts charging the flashbang; four ticks in, the charge bar is checked.
        flashbang.use(mc.level, player, MAIN);
        ticks(4);
        List<String> calls = hud();
        // The 30 by 8 background sits centred on x: (480 - 30) / 2 = 225; the bar grows 1.5 pixels
        // per tick here, 6 after 4 ticks and 15 after 10.
        assertTrue(calls.contains("blit okadditions:textures/gui/ability_charge/charge_bg.png 225 153 30 8"), calls.toString());
        assertTrue(calls.contains("blit okadditions:textures/gui/ability_charge/charge_bar.png 225 153 6 8"), calls.toString());
        assertTrue(calls.contains("blit okadditions:textures/gui/ability_charge/charge_min.png 235 161 5 5"), calls.toString());
        ticks(6);
        // By 10 ticks the minimum charge is reached and the bar is drawn with a green tint.
        assertTrue(hud().contains("blit okadditions:textures/gui/ability_charge/charge_bar.png 225 153 15 8 tint 0.625 1.0 0.725 1.0"));
        player.releaseUsingItem();
        // Releasing stops the charge and removes every charge-bar draw.
        assertTrue(hud().stream().noneMatch(c -> c.contains("ability_charge")));
    }

    @Test
    void job39ItemPropertiesAndDyeColours() {
        ResourceLocation using = ResourceLocation.fromNamespaceAndPath("okadditions", "using");
        ItemStack bin = hold(ModItems.BINOCULARS.get());
        // The using property reads 0 while idle and 1 while the binoculars are in use.
        assertEquals(0f, ItemProperties.getProperty(bin, using).call(bin, mc.level, player, 0));
        bin.use(mc.level, player, MAIN);
        assertEquals(1f, ItemProperties.getProperty(bin, using).call(bin, mc.level, player, 0));
        player.releaseUsingItem();
        ItemStack broom = hold(ModItems.BROOM.get());
        broom.use(mc.level, player, MAIN);
        ticks(25);
        // Twenty-five ticks of brushing report 0.5.
        assertEquals(0.5f, ItemProperties.getProperty(broom, ResourceLocation.fromNamespaceAndPath("okadditions", "brushing")).call(broom, mc.level, player, 0), 1e-6f);

        ItemStack balloon = new ItemStack(ModItems.WATER_BALLOON.get());
        balloon.set(DataComponents.DYED_COLOR, new DyedItemColor(0x3366CC, true));
        // Layer 0 takes the dye colour with full alpha; layer 1 stays white.
        assertEquals(0xFF3366CC, mc.getItemColors().getColor(balloon, 0));
        assertEquals(0xFFFFFFFF, mc.getItemColors().getColor(balloon, 1));
        assertEquals(0xFFE3141F, mc.getItemColors().getColor(new ItemStack(ModItems.SYNTH.get()), 0));
        // -1 is 0xFFFFFFFF, the same untinted white as the balloon's layer 1.
        assertEquals(-1, mc.getItemColors().getColor(new ItemStack(ModItems.CROWBAR.get()), 0));
    }
}
