// Stand-in for FML's ModConfig: one registered config of a mod (type and spec).
package net.neoforged.fml.config;

public record ModConfig(Type getType, IConfigSpec getSpec) { public enum Type { COMMON, CLIENT, SERVER, STARTUP } }
