/*
 * Throws each charged throwable and the lasso through TestWorld, which sets up a player holding
 * the item, holds use for a number of ticks, spawns targets and extra players, and ticks the
 * world. The tests check what a throw needs in charge time, what happens at the hit (effects,
 * removed fire, damage, removal of the thrown entity) and the lasso's hooked state, read back from
 * the held stack with LassoItem.getData. Config values lowered for speed are restored in finally
 * blocks.
 */
package com.valvatia.okadditions.item;

import static org.junit.jupiter.api.Assertions.*;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.TestWorld;
import com.valvatia.okadditions.effect.ModEffects;
import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.entity.custom.CebolloEntity;
import com.valvatia.okadditions.entity.custom.TargetDummyEntity;
import com.valvatia.okadditions.entity.custom.ThrownBananaPeel;
import com.valvatia.okadditions.entity.custom.ThrownBola;
import com.valvatia.okadditions.entity.custom.ThrownPaperPlane;
import com.valvatia.okadditions.item.custom.throwable.LassoItem;
import com.valvatia.okadditions.network.LassoSyncPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/** Jobs 9, 10, 18, 20, 21, 22: the charged throwables and the lasso, thrown by a player. */
class ThrowableJobsTest {

    @Test
    void bolaThrownAfterChargeTrapsTheTargetAndReleaseTooEarlyThrowsNothing() {
        TestWorld w = TestWorld.holding(ModItems.BOLA_IRON);
        w.held().setCount(2);
        // Three ticks of charge is too short: nothing is thrown, neither bola is used and there is
        // no cooldown.
        w.hold(3);
        assertTrue(w.all(ThrownBola.class).isEmpty());
        assertEquals(2, w.held().getCount());
        assertFalse(w.player.getCooldowns().isOnCooldown(ModItems.BOLA_IRON.get()));

        TargetDummyEntity target = w.spawn(ModEntities.TARGET_DUMMY, 0.5, 1, 5.5);
        // Twenty-two ticks is a full charge, so one bola is thrown and the cooldown starts.
        w.hold(22);
        assertEquals(1, w.held().getCount());
        assertTrue(w.player.getCooldowns().isOnCooldown(ModItems.BOLA_IRON.get()));
        w.tick(10);
        // Iron: 3.5 s, Trapped amplifier 7, Mining Fatigue amplifier 3.
        assertEquals(7, target.getEffect(ModEffects.TRAPPED).getAmplifier());
        assertEquals(3, target.getEffect(MobEffects.DIG_SLOWDOWN).getAmplifier());
        // 3.5 seconds is 70 ticks, so the trapped effect cannot last longer than that.
        assertTrue(target.getEffect(ModEffects.TRAPPED).getDuration() <= 70);
        assertTrue(w.all(ThrownBola.class).isEmpty());
    }

    @Test
    void flashbangBlindsOnlyPlayersFacingIt() {
        TestWorld w = TestWorld.holding(ModItems.FLASHBANG);
        w.spawn(ModEntities.TARGET_DUMMY, 0.5, 1, 6.5);
        // The two extra players differ in their last argument, 0 against 180, and only the first
        // ends up with the effect.
        ServerPlayer facing = w.addPlayer("facing", 3.5, 3.5, 0);
        ServerPlayer away = w.addPlayer("away", -2.5, 3.5, 180);

        w.hold(20);
        w.tick(20);
        assertTrue(facing.hasEffect(ModEffects.FLASHBANGED));
        // The thrower is hit as well, and the duration is the config seconds times 20, less one
        // tick, with 20 ticks of slack.
        assertTrue(w.player.hasEffect(ModEffects.FLASHBANGED));
        assertFalse(away.hasEffect(ModEffects.FLASHBANGED));
        assertEquals(OkConfig.SERVER.flashbangDuration.getAsInt() * 20 - 1,
                facing.getEffect(ModEffects.FLASHBANGED).getDuration(), 20);
    }

    @Test
    void bananaPeelLandsArmsAndTrapsWhoStepsOnIt() {
        TestWorld w = TestWorld.holding(ModItems.BANANA_PEEL);
        // A pitch of 40 aims the throw down so the peel lands on the floor near the thrower, with
        // its y within 0.05 of 1.
        w.player.setXRot(40);
        w.hold(10);
        w.tick(30);
        ThrownBananaPeel peel = w.all(ThrownBananaPeel.class).getFirst();
        assertTrue(peel.isArmed());
        assertEquals(1.0, peel.getY(), 0.05);

        CebolloEntity victim = w.spawn(ModEntities.CEBOLLO, peel.getX(), 1, peel.getZ());
        // A mob placed on the armed peel is trapped within 6 ticks and the peel is used up.
        w.tick(6);
        assertTrue(victim.hasEffect(ModEffects.TRAPPED));
        assertTrue(peel.isRemoved());
    }

    @Test
    void bananaPeelTurnsBackIntoAnItem() {
        TestWorld w = TestWorld.holding(ModItems.BANANA_PEEL);
        // A 1-second despawn time lets the peel turn back into a dropped item within the 25 ticks.
        OkConfig.SERVER.bananaPeelDespawnTime.set(1);
        try {
            w.player.setXRot(40);
            w.hold(10);
            w.tick(25);
            assertTrue(w.all(ThrownBananaPeel.class).isEmpty());
            assertTrue(w.all(ItemEntity.class).getFirst().getItem().is(ModItems.BANANA_PEEL.get()));
        } finally {
            OkConfig.SERVER.bananaPeelDespawnTime.set(90);
        }
    }

    @Test
    void waterBalloonHurtsABlazeAndPutsOutFireAroundTheHit() {
        TestWorld w = TestWorld.holding(ModItems.WATER_BALLOON);
        w.held().setCount(2);
        // The blaze stands three blocks ahead; the fire at (1, 1, 3) is next to the hit and the
        // one at (4, 1, 3) is three blocks further along.
        Blaze blaze = w.spawn(() -> EntityType.BLAZE, 0.5, 1, 3.5);
        BlockPos fire = new BlockPos(1, 1, 3);
        BlockPos farFire = new BlockPos(4, 1, 3);
        w.level.setBlock(fire, Blocks.FIRE.defaultBlockState(), 3);
        w.level.setBlock(farFire, Blocks.FIRE.defaultBlockState(), 3);
        // A soft throw, so the balloon pops right where it meets the dummy.
        w.hold(1);
        w.tick(10);
        // The blaze goes from 20 to 16 health, and only the nearby fire is put out.
        assertEquals(20 - 4, blaze.getHealth(), 1e-4);
        assertTrue(w.level.getBlockState(fire).isAir());
        assertTrue(w.level.getBlockState(farFire).is(Blocks.FIRE));

        // A full-charge throw north puts out the fire on the wall face it hits, though the
        // balloon was still more than a block short of it the tick before.
        w.tick(10);
        // The player turns to face north with a yaw of 180, toward a wall at z -5, with the fire
        // on the wall's block in front of it at (0, 2, -4).
        w.player.moveTo(0.5, 1, 0.33, 180, 0);
        w.fill(Blocks.STONE, -2, 1, -5, 2, 4, -5);
        BlockPos wallFire = new BlockPos(0, 2, -4);
        w.level.setBlock(wallFire, Blocks.FIRE.defaultBlockState(), 3);
        w.hold(20);
        w.tick(10);
        assertTrue(w.level.getBlockState(wallFire).isAir());
    }

    @Test
    void paperPlaneGlidesAndBreaksOnItsFirstHit() {
        TestWorld w = TestWorld.holding(ModItems.PAPER_PLANE);
        w.fill(Blocks.STONE, -3, 1, 8, 3, 5, 8);
        // Twenty-six ticks of charge throws the plane toward the wall at z 8; it is still flying
        // after 2 ticks and gone within 40 more, with no item dropped.
        w.hold(26);
        ThrownPaperPlane plane = w.all(ThrownPaperPlane.class).getFirst();
        w.tick(2);
        assertFalse(plane.isRemoved());
        w.tick(40);
        assertTrue(plane.isRemoved());
        assertTrue(w.all(ItemEntity.class).isEmpty());
    }

    @Test
    void lassoHooksPullsFreesAndSnaps() {
        TestWorld w = TestWorld.holding(ModItems.LASSO);
        CebolloEntity mob = w.spawn(ModEntities.CEBOLLO, 0.5, 1, 2.5);
        // A pitch of 20 points the click down at the mob 2.5 blocks ahead, so a plain use hooks it
        // at once and the sync packet is the last one sent.
        w.player.setXRot(20);
        PacketDistributor.SENT.clear();
        w.use();
        assertTrue(LassoItem.getData(w.held()).isHooked());
        assertInstanceOf(LassoSyncPacket.class, PacketDistributor.SENT.getLast());

        // Walked away past the rope length, the mob is pulled along.
        w.player.moveTo(0.5, 1, -7.5);
        double before = mob.distanceTo(w.player);
        w.tick(20);
        assertTrue(mob.distanceTo(w.player) < before);

        // Clicking the hooked mob frees it.
        w.player.moveTo(mob.getX(), 1, mob.getZ() - 2, 0, 20);
        w.use();
        assertFalse(LassoItem.getData(w.held()).isHooked());

        // Hooked again, the rope snaps past 30 blocks.
        w.use();
        assertTrue(LassoItem.getData(w.held()).isHooked());
        // Forty blocks of separation is past the 30-block limit, so one tick snaps the rope.
        w.player.moveTo(0.5, 1, mob.getZ() - 40);
        w.tick(1);
        assertFalse(LassoItem.getData(w.held()).isHooked());
    }

    @Test
    void lassoThrownWithChargeHooksAMobItHits() {
        TestWorld w = TestWorld.holding(ModItems.LASSO);
        w.player.setXRot(10);
        // A use here starts charging instead of hooking at once, and the throw happens at
        // releaseUsingItem after 20 ticks of charge.
        w.use();
        w.tick(20);
        // Spawned at the release, so it cannot wander off before the throw.
        CebolloEntity mob = w.spawn(ModEntities.CEBOLLO, 0.5, 1, 4.5);
        w.player.releaseUsingItem();
        w.tick(10);
        // The hooked mob is stored by UUID and must be the one spawned in the path of the throw.
        assertEquals(mob.getUUID(), LassoItem.getData(w.held()).hook().orElseThrow());
    }
}
