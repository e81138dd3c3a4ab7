// Stand-in for Minecraft's Direction: the six block faces with steps, axes and rotation helpers.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0, "down", -1), UP(0, 1, 0, "up", -1), NORTH(0, 0, -1, "north", 2),
    SOUTH(0, 0, 1, "south", 0), WEST(-1, 0, 0, "west", 1), EAST(1, 0, 0, "east", 3);

    private final Vec3i normal;
    private final String name;
    private final int data2d;

    Direction(int x, int y, int z, String name, int data2d) {
        this.normal = new Vec3i(x, y, z);
        this.name = name;
        this.data2d = data2d;
    }

    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }
    public Vec3i getNormal() { return normal; }
    @Override public String getSerializedName() { return name; }

    public Axis getAxis() { return getStepX() != 0 ? Axis.X : getStepY() != 0 ? Axis.Y : Axis.Z; }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH;
            case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST;
        };
    }



    public static Direction from2DDataValue(int v) {
        // Negative input wraps by floorMod, so -1 gives EAST; Minecraft uses the absolute
        // remainder, giving WEST.
        for (Direction d : values()) if (d.data2d == Math.floorMod(v, 4)) return d;
        return NORTH;
    }

    public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5) & 3); }

    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        // A zero vector gives DOWN here; Minecraft's getNearest returns NORTH for it.
        double max = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ();
            if (dot > max) { max = dot; best = d; }
        }
        return best;
    }

    public enum Axis { X, Y, Z }
}
