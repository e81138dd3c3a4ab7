// Stand-in for NeoForge's SimpleTier: a Tier from plain values; the repair ingredient is built on first use.
package net.neoforged.neoforge.common;

import com.google.common.base.Suppliers;
import java.util.function.Supplier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public record SimpleTier(TagKey<Block> incorrectBlocksForDrops, int uses, float speed, float attackDamageBonus, int enchantmentValue,
                         Supplier<Ingredient> repairIngredient) implements Tier {
    public SimpleTier { repairIngredient = Suppliers.memoize(repairIngredient::get); }
    public int getUses() { return uses; }
    public float getSpeed() { return speed; }
    public float getAttackDamageBonus() { return attackDamageBonus; }
    public TagKey<Block> getIncorrectBlocksForDrops() { return incorrectBlocksForDrops; }
    public int getEnchantmentValue() { return enchantmentValue; }
    public Ingredient getRepairIngredient() { return repairIngredient.get(); }
}
