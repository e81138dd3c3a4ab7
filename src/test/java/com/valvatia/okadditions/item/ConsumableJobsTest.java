/*
 * Uses each consumable through TestWorld, which gives a player holding the item, lets use be held
 * for a number of ticks, and exposes the player, level and held stack, then checks effects, their
 * amplifiers and durations, cooldowns, stack use and sounds. Drinks are held long enough to
 * finish, and one test shows an early release does nothing. The angry chip test also spawns a
 * hostile mob and ticks until its targeting goal picks the marked entity.
 */
package com.valvatia.okadditions.item;

import static org.junit.jupiter.api.Assertions.*;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.TestWorld;
import com.valvatia.okadditions.effect.ModEffects;
import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.entity.ai.ChippedHuntGoal;
import com.valvatia.okadditions.entity.custom.CebolloEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Blaze;
import org.junit.jupiter.api.Test;

/** Jobs 23-27: drinks drunk to the end, and the angry chip given to a mob. */
class ConsumableJobsTest {

    /**
     * Holds use for 32 ticks, enough for these items to finish, as the empty-stack asserts show.
     */
    private static TestWorld drink(TestWorld w) {
        w.hold(32);
        return w;
    }

    @Test
    void energyDrinkGivesSpeedTwoAndNauseaThenCoolsDown() {
        TestWorld w = drink(TestWorld.holding(ModItems.ENERGY_DRINK));
        assertEquals(1, w.player.getEffect(MobEffects.MOVEMENT_SPEED).getAmplifier());
        // The config value is in seconds, so it is multiplied by 20 to get ticks, with one tick of
        // slack.
        assertEquals(OkConfig.SERVER.energyDrinkDurationSpeed.getAsInt() * 20, w.player.getEffect(MobEffects.MOVEMENT_SPEED).getDuration(), 1);
        assertTrue(w.player.hasEffect(MobEffects.CONFUSION));
        assertTrue(w.player.getCooldowns().isOnCooldown(ModItems.ENERGY_DRINK.get()));
        assertTrue(w.held().isEmpty());
    }

    @Test
    void energyDrinkLetGoEarlyDoesNothing() {
        TestWorld w = TestWorld.holding(ModItems.ENERGY_DRINK);
        // Ten ticks is too short to finish, so no effect is given and the one item stays in the
        // stack.
        w.hold(10);
        assertFalse(w.player.hasEffect(MobEffects.MOVEMENT_SPEED));
        assertEquals(1, w.held().getCount());
    }

    @Test
    void smellingSaltsClearHarmfulEffectsButWitherAndWeakenLongPoison() {
        TestWorld w = TestWorld.holding(ModItems.SMELLING_SALTS);
        // The strong long poison, amplifier 4 for 600 ticks, is cut to amplifier 2 for 40 ticks
        // rather than removed; mining fatigue is removed, wither is kept, and speed stays because
        // it is not harmful.
        w.player.addEffect(new MobEffectInstance(MobEffects.POISON, 600, 4));
        w.player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 600));
        w.player.addEffect(new MobEffectInstance(MobEffects.WITHER, 600));
        w.player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 600));
        drink(w);
        MobEffectInstance poison = w.player.getEffect(MobEffects.POISON);
        assertEquals(2, poison.getAmplifier());
        assertEquals(40, poison.getDuration(), 1);
        assertFalse(w.player.hasEffect(MobEffects.DIG_SLOWDOWN));
        assertTrue(w.player.hasEffect(MobEffects.WITHER));
        assertTrue(w.player.hasEffect(MobEffects.MOVEMENT_SPEED));
        assertTrue(w.player.getCooldowns().isOnCooldown(ModItems.SMELLING_SALTS.get()));
        assertTrue(w.level.playedSounds.stream().anyMatch(s -> s.sound() == SoundEvents.SNIFFER_SNIFFING));
    }

    @Test
    void toolLubricantGivesHasteForTheConfiguredTime() {
        TestWorld w = drink(TestWorld.holding(ModItems.TOOL_LUBRICANT));
        // 30 seconds is 600 ticks.
        assertEquals(30 * 20, w.player.getEffect(MobEffects.DIG_SPEED).getDuration(), 1);
        assertTrue(w.player.getCooldowns().isOnCooldown(ModItems.TOOL_LUBRICANT.get()));
        assertTrue(w.held().isEmpty());
    }

    @Test
    void icePackPutsOutABurningUser() {
        TestWorld w = TestWorld.holding(ModItems.ICE_PACK);
        w.player.igniteForTicks(200);
        drink(w);
        assertFalse(w.player.isOnFire());
        assertTrue(w.held().isEmpty());
    }

    @Test
    void angryChipMarksTheTargetAndNearbyHostilesHuntIt() {
        TestWorld w = TestWorld.holding(ModItems.ANGRY_CHIP);
        // The blaze gets the hunting goal as soon as it is spawned, before any chip is used.
        Blaze blaze = w.spawn(() -> EntityType.BLAZE, 4.5, 1, 4.5);
        assertTrue(blaze.targetSelector.getAvailableGoals().stream().anyMatch(g -> g.getGoal() instanceof ChippedHuntGoal));

        CebolloEntity target = w.spawn(ModEntities.CEBOLLO, 0.5, 1, 2.5);
        w.held().setCount(2);
        w.player.interactOn(target, InteractionHand.MAIN_HAND);
        // 600 seconds is 12000 ticks; of the two chips set in the stack one is used on the mob.
        assertEquals(600 * 20, target.getEffect(ModEffects.CHIPPED).getDuration());
        assertEquals(1, w.held().getCount());
        assertTrue(w.player.getCooldowns().isOnCooldown(ModItems.ANGRY_CHIP.get()));
        // The goal searches about once per 10 ticks.
        for (int i = 0; i < 100 && blaze.getTarget() != target; i++) w.tick(1);
        assertSame(target, blaze.getTarget());
    }
}
