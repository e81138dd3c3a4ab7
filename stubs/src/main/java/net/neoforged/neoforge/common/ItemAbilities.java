// Stand-in for NeoForge's ItemAbilities: the abilities used.
package net.neoforged.neoforge.common;

public class ItemAbilities {
    public static final ItemAbility SWORD_SWEEP = ItemAbility.get("sword_sweep");
    public static final ItemAbility SHIELD_BLOCK = ItemAbility.get("shield_block");
}
