// Stand-in for Minecraft's MinecraftServer: no server runs here; the type exists for server events.
package net.minecraft.server;

public abstract class MinecraftServer {
}
