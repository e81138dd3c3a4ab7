// Stand-in for Minecraft's Style: the text colour of a component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(TextColor color) {
    public static final Style EMPTY = new Style(null);
    public TextColor getColor() { return color; }
    public Style withColor(int rgb) { return new Style(TextColor.fromRgb(rgb)); }
    public Style applyFormats(ChatFormatting... formats) { Style s = this; for (ChatFormatting f : formats) s = s.withColor(f.getColor()); return s; }
}
