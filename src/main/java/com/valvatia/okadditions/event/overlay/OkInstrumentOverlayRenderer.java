/*
 * Draws an on-screen piano while OkInstrumentInputHandler reports that instrument mode is active
 * and an instrument is held. Each key shows its note name and the keyboard letter bound to it.
 * NOTES and KEYS are parallel 16-entry arrays indexed by semitone from the low C, and the white
 * and black index arrays choose which semitones become which kind of key. White keys are drawn
 * first so the black keys drawn afterwards overlap them.
 */
package com.valvatia.okadditions.event.overlay;

import com.valvatia.okadditions.event.input.OkInstrumentInputHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "okadditions", value = Dist.CLIENT)
public class OkInstrumentOverlayRenderer {

    /**
     * Index n is the nth semitone above the low C, running up to the D# of the next octave, and
     * KEYS[n] is the letter shown on that note.
     */
    private static final String[] NOTES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B", "C", "C#", "D", "D#"};
    private static final String[] KEYS = {"A", "W", "S", "E", "D", "F", "T", "G", "Y", "H", "U", "J", "K", "O", "L", "P"};
    
    // Layout constants
    private static final int[] WHITE_NOTE_INDICES = {0, 2, 4, 5, 7, 9, 11, 12, 14}; // C, D, E, F, G, A, B, C, D
    /**
     * This array has the same length as BLACK_KEY_POSITIONS, and entry i of each describes the
     * same black key.
     */
    private static final int[] BLACK_NOTE_INDICES = {1, 3, 6, 8, 10, 13, 15};     // C#, D#, F#, G#, A#, C#, D#
    /**
     * Each value is the index of the white key a black key follows; 2 and 6 are skipped because
     * E-F and B-C have no black key between them.
     */
    private static final int[] BLACK_KEY_POSITIONS = {0, 1, 3, 4, 5, 7, 8};       // Positions between white keys

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        // Both handler conditions must hold before anything is drawn.
        if (!OkInstrumentInputHandler.isActive() || !OkInstrumentInputHandler.isHoldingInstrument()) return;
        
        GuiGraphics gui = event.getGuiGraphics();
        Options options = Minecraft.getInstance().options;
        if (options.hideGui) return;
        Font font = Minecraft.getInstance().font;
        
        int screenWidth = gui.guiWidth();
        int screenHeight = gui.guiHeight();
        
        // Main background box
        int bgWidth = 360;
        int bgHeight = 150;
        int bgX = (screenWidth - bgWidth) / 2;
        // The 360x150 box is centred horizontally and shifted 70 pixels below the vertical centre.
        int bgY = (screenHeight - bgHeight) / 2 + 70;
        
        // The 0xCC alpha makes the backdrop mostly opaque black.
        gui.fill(bgX, bgY, bgX + bgWidth, bgY + bgHeight, 0xCC000000);
        
        // Title
        gui.drawCenteredString(font, Component.translatable("message.okadditions.instrument.exit"), screenWidth / 2, bgY + 10, 0xAAAAAA);

        // Piano layout
        int totalWidth = WHITE_NOTE_INDICES.length * 32 + (WHITE_NOTE_INDICES.length - 1) * 2;
        int pianoStartX = bgX + (bgWidth - totalWidth) / 2;
        int pianoStartY = bgY + 50;

        drawPianoKeys(gui, font, pianoStartX, pianoStartY);
    }

    private static void drawPianoKeys(GuiGraphics gui, Font font, int startX, int startY) {
        int whiteKeyWidth = 32;
        int whiteKeyHeight = 70;
        int blackKeyWidth = 20;
        int blackKeyHeight = 45;

        // Draw white keys first
        for (int i = 0; i < WHITE_NOTE_INDICES.length; i++) {
            int noteIndex = WHITE_NOTE_INDICES[i];
            // Each white key starts 34 pixels after the previous one: its width plus the gap.
            int keyX = startX + i * (whiteKeyWidth + 2);
            
            gui.fill(keyX, startY, keyX + whiteKeyWidth, startY + whiteKeyHeight, 0xFFFFFFFF);
            gui.renderOutline(keyX, startY, whiteKeyWidth, whiteKeyHeight, 0xFF000000);
            
            // Labels
            drawCenteredText(gui, font, NOTES[noteIndex], keyX + whiteKeyWidth / 2, startY + 8, 0xFF000000);
            drawCenteredText(gui, font, KEYS[noteIndex], keyX + whiteKeyWidth / 2, startY + 50, 0xFF000000);
        }
        
        // Draw black keys on top
        for (int i = 0; i < BLACK_NOTE_INDICES.length; i++) {
            int noteIndex = BLACK_NOTE_INDICES[i];
            // Example: position 0 gives startX + 0 + (32 - 10 + 2) = startX + 24, so the 20-pixel
            // black key spans 24..44 across the gap after the first white key.
            int keyX = startX + BLACK_KEY_POSITIONS[i] * (whiteKeyWidth + 2) + (whiteKeyWidth - blackKeyWidth / 2 + 2);
            
            gui.fill(keyX, startY, keyX + blackKeyWidth, startY + blackKeyHeight, 0xFF000000);
            gui.renderOutline(keyX, startY, blackKeyWidth, blackKeyHeight, 0xFF666666);
            
            // Labels (white text for black keys)
            drawCenteredText(gui, font, NOTES[noteIndex], keyX + blackKeyWidth / 2, startY + 6, 0xFFFFFFFF);
            drawCenteredText(gui, font, KEYS[noteIndex], keyX + blackKeyWidth / 2, startY + 31, 0xFFFFFFFF);
        }
    }
    
    private static void drawCenteredText(GuiGraphics gui, Font font, String text, int centerX, int y, int color) {
        // The text is centred by halving its width with integer division, and the final false
        // draws it without a shadow.
        gui.drawString(font, text, centerX - font.width(text) / 2, y, color, false);
    }
}
