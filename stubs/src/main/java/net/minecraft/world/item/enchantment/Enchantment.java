// Stand-in for Minecraft's Enchantment: a data-driven enchantment, here just its name.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

public record Enchantment(Component description) {}
