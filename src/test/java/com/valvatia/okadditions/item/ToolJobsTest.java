/*
 * Drives the mod's handheld tools and weapons through a test world and checks their effects on
 * attributes, combat, throwing, anvil enchanting, mining and shield use. Each test starts from
 * TestWorld.holding with one mod item in hand. It then acts through the player, the game mode or
 * the NeoForge event bus. It reads the results back from player attributes, spawned entities,
 * dropped items or the damage packets captured in PacketDistributor.SENT. The dull pickaxe test
 * changes a shared server config value and restores it in a finally block, so later tests see 0.33
 * again.
 */
package com.valvatia.okadditions.item;

import static org.junit.jupiter.api.Assertions.*;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.TestWorld;
import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.entity.custom.CebolloEntity;
import com.valvatia.okadditions.entity.custom.ThrownTomahawk;
import com.valvatia.okadditions.network.DamageNumberPacket;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/** Jobs 4-8 and 11: the tools and weapons in a player's hand. */
class ToolJobsTest {

    @Test
    void spoonGivesReachAndKnockbackInMainHandAndSweepsOnlyWithSweepingEdge() {
        TestWorld w = TestWorld.holding(ModItems.SPOON);
        // The player's base ranges are 4.5 blocks for blocks and 3 for entities, and the spoon in
        // the main hand adds 2 to each.
        assertEquals(4.5 + 2, w.player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE), 1e-6);
        assertEquals(3 + 2, w.player.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE), 1e-6);
        assertEquals(1.75, w.player.getAttributeValue(Attributes.ATTACK_KNOCKBACK), 1e-6);
        assertFalse(w.held().canPerformAction(ItemAbilities.SWORD_SWEEP));
        w.enchant(w.held(), DataComponents.ENCHANTMENTS, Enchantments.SWEEPING_EDGE, 1);
        assertTrue(w.held().canPerformAction(ItemAbilities.SWORD_SWEEP));

        // In the offhand the spoon adds no reach.
        w.player.setItemInHand(InteractionHand.OFF_HAND, w.held());
        w.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        assertEquals(4.5, w.player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE), 1e-6);
    }

    @Test
    void ultimateMeasureKillsWithOneHit() {
        TestWorld w = TestWorld.holding(ModItems.ULTIMATE_MEASURE);
        CebolloEntity target = w.spawn(ModEntities.CEBOLLO, 0.5, 1, 2);
        w.player.attack(target);
        assertTrue(target.isDeadOrDying());
    }

    @Test
    void tomahawkIsThrownHitsByItsDamageSticksAndIsPickedUp() {
        TestWorld w = TestWorld.holding(ModItems.TOMAHAWK_IRON);
        // Let go too early: nothing is thrown.
        w.hold(3);
        // A 3-tick hold must neither spawn a ThrownTomahawk nor take the axe out of the hand.
        assertTrue(w.all(ThrownTomahawk.class).isEmpty());
        assertTrue(w.held().is(ModItems.TOMAHAWK_IRON.get()));

        // The dummy stands 5.5 blocks along z, in the path of the throw, so the tomahawk has
        // something to hit.
        w.spawn(ModEntities.TARGET_DUMMY, 0.5, 1, 5.5);
        // SENT is cleared so that the first packet after the throw is the damage number read
        // below, not one left by earlier steps.
        PacketDistributor.SENT.clear();
        // A 20-tick hold is long enough to throw, which leaves the hand empty.
        w.hold(20);
        assertTrue(w.held().isEmpty());
        ThrownTomahawk tomahawk = w.all(ThrownTomahawk.class).getFirst();
        assertTrue(tomahawk.getItemStack().is(ModItems.TOMAHAWK_IRON.get()));
        // Twenty ticks give the tomahawk time to reach the dummy, hit it and come to rest in the
        // ground.
        w.tick(20);
        // Iron axe damage: 1 + 4 + 2 for the tier, as the damage number shows.
        assertEquals(7.0f, ((DamageNumberPacket) PacketDistributor.SENT.getFirst()).damage(), 1e-4);
        assertTrue(tomahawk.isGrounded());

        // Standing on the grounded tomahawk's x and z lets the player pick it up within two ticks,
        // which removes the entity and puts the axe back in the inventory.
        w.player.moveTo(tomahawk.getX(), 1, tomahawk.getZ());
        w.tick(2);
        assertTrue(tomahawk.isRemoved());
        assertTrue(w.has(ModItems.TOMAHAWK_IRON));
    }

    @Test
    void crowbarAddsItsBonusAgainstArthropodsAndUndead() {
        TestWorld w = TestWorld.holding(ModItems.CROWBAR);
        // The bonuses pair with the types by index: the spider gets 2.5 as an arthropod, the
        // zombie 1.5 as undead, and the blaze 0 as neither.
        List<EntityType<? extends Monster>> types = List.of(EntityType.SPIDER, EntityType.ZOMBIE, EntityType.BLAZE);
        float[] bonus = {2.5f, 1.5f, 0f};
        for (int i = 0; i < 3; i++) {
            EntityType<? extends Monster> type = types.get(i);
            // Each swing waits 20 ticks so the attack cooldown has recovered and the hit deals
            // full damage; a spider then loses 6 + 2.5 = 8.5 health.
            w.tick(20);
            Monster mob = w.spawn(() -> type, 0.5, 1, 2);
            w.player.attack(mob);
            // Iron sword-like crowbar: 1 + 3 + 2 for the tier.
            assertEquals(6 + bonus[i], mob.getMaxHealth() - mob.getHealth(), 1e-4);
            mob.discard();
        }
    }

    @Test
    void anvilPutsLoyaltyOnTomahawkAndALoyalOneComesBack() {
        TestWorld w = TestWorld.holding(ModItems.TOMAHAWK_STONE);
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        w.enchant(book, DataComponents.STORED_ENCHANTMENTS, Enchantments.LOYALTY, 2);

        // Posting the event straight to the NeoForge bus runs the mod's anvil listener without an
        // anvil menu, and the output and cost are read back from the event.
        AnvilUpdateEvent event = new AnvilUpdateEvent(w.held(), book, "", 0, w.player);
        NeoForge.EVENT_BUS.post(event);
        assertEquals(3, event.getCost());
        ItemStack loyal = event.getOutput();
        assertEquals(2, w.enchantmentLevel(loyal, Enchantments.LOYALTY));

        // Thrown at a wall, it returns to the thrower's inventory.
        w.fill(Blocks.STONE, -3, 1, 6, 3, 4, 6);
        w.player.setItemInHand(InteractionHand.MAIN_HAND, loyal);
        w.hold(20);
        assertTrue(w.held().isEmpty());
        // A hundred ticks cover the flight, the hit on the wall and the return to the player.
        w.tick(100);
        assertTrue(w.has(ModItems.TOMAHAWK_STONE));
    }

    @Test
    void dullPickaxeIsSlowOnOresAndDropsExtraGround() {
        TestWorld w = TestWorld.holding(ModItems.DULL_PICKAXE);
        // Ores halve the tool's base speed of 6, giving 3, while plain stone keeps the full 6.
        assertEquals(6.0f * 0.5f, w.held().getDestroySpeed(Blocks.IRON_ORE.defaultBlockState()), 1e-6);
        assertEquals(6.0f, w.held().getDestroySpeed(Blocks.STONE.defaultBlockState()), 1e-6);

        // A chance of 1.0 makes every roll drop cobbled deepslate, so the count checked below is
        // exact.
        OkConfig.SERVER.dullPickaxeBaseCobbleChance.set(1.0);
        try {
            // Fortune II rolls three times.
            w.enchant(w.held(), DataComponents.ENCHANTMENTS, Enchantments.FORTUNE, 2);
            BlockPos pos = new BlockPos(0, 1, 2);
            // Deepslate ore is placed because the filter below counts only cobbled deepslate; flag
            // 3 updates neighbours and notifies clients.
            w.level.setBlock(pos, Blocks.DEEPSLATE_IRON_ORE.defaultBlockState(), 3);
            w.player.gameMode.destroyBlock(pos);
            assertEquals(3, w.all(ItemEntity.class).stream().filter(e -> e.getItem().is(Items.COBBLED_DEEPSLATE))
                    .mapToInt(e -> e.getItem().getCount()).sum());
        } finally {
            OkConfig.SERVER.dullPickaxeBaseCobbleChance.set(0.33);
        }
    }

    @Test
    void lightweightShieldDashesBlocksBrieflyThenCoolsDown() {
        TestWorld w = TestWorld.holding(ModItems.LIGHTWEIGHT_SHIELD);
        // Raising the shield dashes the player forward, setting z speed to 1.05 at once.
        w.use();
        assertEquals(1.05, w.player.getDeltaMovement().z, 1e-6);
        w.tick(10);
        assertTrue(w.player.isBlocking());
        // A second player two blocks further along z attacks during the block, and health staying
        // at 20 shows that the hit was stopped.
        w.addPlayer("foe", 0.5, w.player.getZ() + 2, 180).attack(w.player);
        assertEquals(20, w.player.getHealth());
        // Thirty-five ticks after the raise, use has ended on its own and the shield is on
        // cooldown.
        w.tick(25);
        assertFalse(w.player.isUsingItem());
        assertTrue(w.player.getCooldowns().isOnCooldown(ModItems.LIGHTWEIGHT_SHIELD.get()));
        // A raise during the cooldown does nothing.
        assertFalse(w.use().consumesAction());
    }
}
