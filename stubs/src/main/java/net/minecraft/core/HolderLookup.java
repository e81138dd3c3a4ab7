// Stand-in for Minecraft's HolderLookup: its Provider gives the registries to saving and data generation.
package net.minecraft.core;

public interface HolderLookup<T> { interface Provider { } }
