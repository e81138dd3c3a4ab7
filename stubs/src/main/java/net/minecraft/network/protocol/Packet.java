// Stand-in for Minecraft's Packet: a vanilla packet for one listener type.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
