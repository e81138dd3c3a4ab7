// Stand-in for Blaze3D's Window: a framebuffer size and GUI scale giving the scaled GUI size.
package com.mojang.blaze3d.platform;

public final class Window {
    private final int framebufferWidth;
    private final int framebufferHeight;
    private int guiScaledWidth;
    private int guiScaledHeight;

    public Window(int width, int height) {
        this.framebufferWidth = width;
        this.framebufferHeight = height;
        setGuiScale(1);
    }

    public void setGuiScale(double scale) {
        guiScaledWidth = (int) Math.ceil(framebufferWidth / scale);
        guiScaledHeight = (int) Math.ceil(framebufferHeight / scale);
    }

    public int getGuiScaledWidth() { return guiScaledWidth; }
    public int getGuiScaledHeight() { return guiScaledHeight; }
}
