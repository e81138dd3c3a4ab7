// Stand-in for Minecraft's Position: a read-only x/y/z point.
package net.minecraft.core;

public interface Position {
    double x();
    double y();
    double z();
}
