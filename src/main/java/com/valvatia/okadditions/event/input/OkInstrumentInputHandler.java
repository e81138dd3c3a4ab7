package com.valvatia.okadditions.event.input;

import com.mojang.blaze3d.platform.InputConstants;
import com.valvatia.okadditions.item.custom.OkInstrumentItem;
import com.valvatia.okadditions.network.OkInstrumentNotePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Client-only instrument mode. While it is on and an instrument is held, the piano keys send notes
 * to the server, which plays them for everyone around.
 */
@EventBusSubscriber(modid = "okadditions", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class OkInstrumentInputHandler {
    /**
     * Indexed by note 0 to 15, in the order of the overlay's KEYS (A W S E D F T G Y H U J K O L P).
     */
    private static final int[] NOTE_KEYS = {
            InputConstants.KEY_A, InputConstants.KEY_W, InputConstants.KEY_S, InputConstants.KEY_E,
            InputConstants.KEY_D, InputConstants.KEY_F, InputConstants.KEY_T, InputConstants.KEY_G,
            InputConstants.KEY_Y, InputConstants.KEY_H, InputConstants.KEY_U, InputConstants.KEY_J,
            InputConstants.KEY_K, InputConstants.KEY_O, InputConstants.KEY_L, InputConstants.KEY_P};
    /**
     * Must match the key named in message.okadditions.instrument.exit.
     */
    private static final int EXIT_KEY = InputConstants.KEY_X;

    private static boolean active = false;

    public static void toggleInstrumentMode() {
        active = !active;
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isHoldingInstrument() {
        LocalPlayer player = Minecraft.getInstance().player;
        return player != null && (player.getMainHandItem().getItem() instanceof OkInstrumentItem
                || player.getOffhandItem().getItem() instanceof OkInstrumentItem);
    }

    /**
     * Note blocks play F# at pitch 1, so C (note 0) sits six semitones lower: 2^(-6/12) ≈ 0.707.
     * Note 15 (D#) gives 2^(9/12) ≈ 1.682.
     */
    private static float pitchOf(int note) {
        return (float) Math.pow(2.0, (note - 6) / 12.0);
    }

    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        // Only fresh presses count, and none while a screen (chat, inventory) takes the keys.
        if (!active || event.getAction() != InputConstants.PRESS || Minecraft.getInstance().screen != null) return;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || !isHoldingInstrument()) {
            active = false;
            return;
        }
        if (event.getKey() == EXIT_KEY) {
            active = false;
            return;
        }
        for (int note = 0; note < NOTE_KEYS.length; note++) {
            if (event.getKey() == NOTE_KEYS[note]) {
                // The main hand wins when both hands hold an instrument.
                boolean mainHand = player.getMainHandItem().getItem() instanceof OkInstrumentItem;
                PacketDistributor.sendToServer(new OkInstrumentNotePacket(pitchOf(note), mainHand));
                return;
            }
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Putting the instrument away ends the mode.
        if (active && !isHoldingInstrument()) active = false;
    }
}
