// Stand-in for Minecraft's Camera: the view position and rotation (the stand-in camera stays at the origin).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera {
    private final Vec3 position = Vec3.ZERO;
    private final Quaternionf rotation = new Quaternionf();

    public Vec3 getPosition() { return position; }
    public Quaternionf rotation() { return rotation; }
}
