/*
 * Independent game-bus handlers that share no state. Hostile mobs joining a server level get a
 * ChippedHuntGoal target goal once. A player holding a CrowbarItem in the main hand deals extra
 * damage to arthropods and undead. An anvil combining a TomahawkItem with an enchanted book that
 * holds Loyalty outputs a copy carrying that Loyalty level.
 */
package com.valvatia.okadditions.event;

import com.valvatia.okadditions.entity.ai.ChippedHuntGoal;
import com.valvatia.okadditions.item.custom.CrowbarItem;
import com.valvatia.okadditions.item.custom.TomahawkItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "okadditions", bus = EventBusSubscriber.Bus.GAME)
public class CommonEventsGameBus {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Target goals only run on the server, so client copies of the entity are skipped.
        if (event.getLevel().isClientSide()) return;

        if(event.getEntity() instanceof Mob mob && mob instanceof Enemy) {
            // An entity can join a level more than once, for example when its chunk reloads. This
            // check keeps it to a single ChippedHuntGoal instead of stacking duplicates.
            boolean alreadyHasGoal = mob.targetSelector.getAvailableGoals().stream()
                    .anyMatch(goal -> goal.getGoal() instanceof ChippedHuntGoal);

            if (alreadyHasGoal) return;

            // Priority 1 puts this goal ahead of any target goals that have higher numbers.
            mob.targetSelector.addGoal(1, new ChippedHuntGoal(mob));
        }
    }


    @SubscribeEvent
    public static void onCrowbarDamage(LivingDamageEvent.Pre event) {
        LivingEntity target = event.getEntity();
        Entity attackerEntity = event.getSource().getEntity();

        // getEntity is the responsible entity, so a player's projectiles also qualify while a
        // crowbar is held in the main hand.
        if (!(attackerEntity instanceof Player attacker)) {
            return;
        }

        ItemStack held = attacker.getMainHandItem();
        if (!(held.getItem() instanceof CrowbarItem)) {
            return;
        }


        // Starting from getNewDamage keeps changes made by earlier handlers. For example, 5 damage
        // to a spider becomes 7.5, and 5 damage to a zombie becomes 6.5.
        float baseDamage = event.getNewDamage();
        float bonusDamage = 0f;

        // The else-if means an entity tagged as both arthropod and undead gets only the 2.5 bonus.
        if (target.getType().is(EntityTypeTags.ARTHROPOD)) {
            bonusDamage += 2.5f;
        } else if(target.getType().is(EntityTypeTags.UNDEAD)) {
            bonusDamage += 1.5f;
        }

        float finalDamage = baseDamage + bonusDamage;

        event.setNewDamage(finalDamage);
    }


    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();

        if (left.getItem() instanceof TomahawkItem && right.is(Items.ENCHANTED_BOOK)) {
            // The null check skips books with no stored enchantments, and a level above 0 means
            // the book holds Loyalty.
            if (right.get(DataComponents.STORED_ENCHANTMENTS) != null &&
                    right.get(DataComponents.STORED_ENCHANTMENTS).getLevel(
                            event.getPlayer().level().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                                    .getHolderOrThrow(Enchantments.LOYALTY)) > 0) {
                // The left input is copied so that the stack in the slot stays untouched until the
                // result is taken.
                ItemStack out = left.copy();
                ItemEnchantments current = out.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
                // The mutable copy keeps the tomahawk's existing enchantments. set then replaces
                // any Loyalty it already had with the book's level, even a lower one.
                ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(current);

                int loyaltyLevel = right.get(DataComponents.STORED_ENCHANTMENTS).getLevel(
                        event.getPlayer().level().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                                .getHolderOrThrow(Enchantments.LOYALTY));


                mutable.set(
                        event.getPlayer().level().registryAccess().registryOrThrow(Registries.ENCHANTMENT)
                                .getHolderOrThrow(Enchantments.LOYALTY),
                        loyaltyLevel);

                out.set(DataComponents.ENCHANTMENTS, mutable.toImmutable());
                // Setting an output replaces the vanilla anvil result. Only Loyalty is carried
                // over, and any other enchantments on the book are ignored.
                event.setOutput(out);
                event.setCost(3); // XP cost
                event.setMaterialCost(1); // Enchanted book used
            }
        }
    }
}
