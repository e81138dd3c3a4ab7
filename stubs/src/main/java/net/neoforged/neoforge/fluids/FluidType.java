// Stand-in for NeoForge's FluidType: the kind of fluid an entity may be pushed by.
package net.neoforged.neoforge.fluids;

public class FluidType {
}
