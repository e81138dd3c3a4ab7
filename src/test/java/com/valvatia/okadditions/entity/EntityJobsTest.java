/*
 * Checks the target dummy, the cebollo, damage-number packets and the trapped and mark effects by
 * building a fresh ServerLevel in each test, driving it with tick() and reading the results
 * through the small helpers below: dropped item entities, sounds the level recorded, packets in
 * the static PacketDistributor.SENT list and the dummy's current animation name. SENT is shared by
 * all tests, so a test clears it before the hits it counts, and numbers().get(i) then means the
 * i-th damage-number packet since that clear. Config values a test changes are put back in a
 * finally block so later tests see the defaults.
 */
package com.valvatia.okadditions.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.effect.ModEffects;
import com.valvatia.okadditions.entity.client.TargetDummyModel;
import com.valvatia.okadditions.entity.custom.CebolloEntity;
import com.valvatia.okadditions.entity.custom.CebolloVariant;
import com.valvatia.okadditions.entity.custom.TargetDummyEntity;
import com.valvatia.okadditions.entity.custom.ThrownTomahawk;
import com.valvatia.okadditions.item.ModItems;
import com.valvatia.okadditions.network.DamageNumberPacket;
import com.valvatia.okadditions.util.ModSounds;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;

class EntityJobsTest {
    /**
     * The floor is laid at y 63, so anything standing on it has its feet at y 64; the search boxes
     * in the tests are all grown out from this block.
     */
    private static final BlockPos FLOOR = new BlockPos(0, 63, 0);

    @BeforeAll
    static void load() {
        // A @BeforeAll method runs once, before the first test of the class.
        StandInLauncher.load();
    }

    /**
     * Lays a 13 by 13 square of stone, offsets -6 to 6 on both axes, or 169 blocks; flag 3 updates
     * neighbours and sends the change to clients.
     */
    private static void floor(Level level) {
        for (int dx = -6; dx <= 6; dx++)
            for (int dz = -6; dz <= 6; dz++) level.setBlock(FLOOR.offset(dx, 0, dz), Blocks.STONE.defaultBlockState(), 3);
    }

    /** A stone floor around the origin and a player standing on it. */
    private static ServerPlayer playerOnFloor(ServerLevel level, double x, double z) {
        // The floor goes in first so the player, set at y 64 and marked on ground, starts out
        // standing on it.
        floor(level);
        ServerPlayer player = new ServerPlayer(level, "Steve");
        player.moveTo(x, 64, z);
        player.setOnGround(true);
        level.addFreshEntity(player);
        return player;
    }

    /** Clicks the top of the floor block below (x, z) with the stack in the main hand. */
    private static void useOnFloor(ServerPlayer player, ItemStack stack, int x, int z) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The hit point is the block centre raised by half a block, which is the middle of the top
        // face: for (0, 0) that is (0.5, 64, 0.5) with face UP, so anything placed lands with its
        // feet at y 64.
        BlockPos pos = new BlockPos(x, 63, z);
        stack.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos).add(0, 0.5, 0), Direction.UP, pos, false)));
    }

    private static void tick(Level level, int ticks) {
        // One loop pass is one game tick, so 20 passes is one second of game time.
        for (int i = 0; i < ticks; i++) level.tick();
    }

    private static List<Item> drops(Level level) {
        // Looks in the floor block's box grown by 8, from (-8, 55, -8) to (9, 72, 9), and gives
        // one Item per dropped entity, not stack sizes.
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(FLOOR).inflate(8)).stream().map(e -> e.getItem().getItem()).toList();
    }

    private static boolean played(Level level, SoundEvent sound) {
        // Sound events are compared by identity against the level's record of played sounds.
        return level.playedSounds.stream().anyMatch(s -> s.sound() == sound);
    }

    private static List<DamageNumberPacket> numbers() {
        // Keeps the order in which packets were sent, which the index-based asserts depend on.
        return PacketDistributor.SENT.stream().filter(p -> p instanceof DamageNumberPacket).map(p -> (DamageNumberPacket) p).toList();
    }

    /**
     * Runs a fresh model's handleAnimations once so the dummy's "main_controller" picks its
     * animation for the current state, then returns the first stage's name, such as "idle" or a
     * name that starts with "hurt".
     */
    private static String hurtAnimation(TargetDummyEntity dummy) {
        TargetDummyModel model = new TargetDummyModel();
        model.handleAnimations(dummy, dummy.getId(), new AnimationState<>(dummy, 0, 0, 0, false), 0);
        AnimationController<TargetDummyEntity> controller = dummy.getAnimatableInstanceCache()
                .<TargetDummyEntity>getManagerForId(dummy.getId()).getAnimationControllers().get("main_controller");
        return controller.getCurrentRawAnimation().getAnimationStages().getFirst().animationName();
    }

    // Job 29
    @Test
    void targetDummyIsPlacedSurvivesWearsAHeadItemAndIsPickedUpByACrouchingHit() {
        ServerLevel level = new ServerLevel();
        // The player stands at (0.5, 64, -2.5), three blocks in front of where the dummy will be
        // placed at (0.5, 64, 0.5).
        ServerPlayer player = playerOnFloor(level, 0.5, -2.5);
        ItemStack dummyItems = new ItemStack(ModItems.TARGET_DUMMY.get(), 2);
        useOnFloor(player, dummyItems, 0, 0);
        TargetDummyEntity dummy = level.getEntitiesOfClass(TargetDummyEntity.class, new AABB(FLOOR).inflate(2)).getFirst();
        assertEquals(64, dummy.getY());
        // Placing takes one dummy from the stack of two.
        assertEquals(1, dummyItems.getCount());
        assertEquals("idle", hurtAnimation(dummy));

        // A 1000-point hit is far past any normal health, so the asserts below show the dummy
        // neither dies nor keeps the damage.
        dummy.hurt(level.damageSources().generic(), 1000f);
        tick(level, 5);
        player.attack(dummy);
        assertTrue(dummy.isAlive());
        assertEquals(dummy.getMaxHealth(), dummy.getHealth());
        assertTrue(hurtAnimation(dummy).startsWith("hurt"));
        // Ten more ticks after the hit are enough for the hurt animation to give way to idle
        // again.
        tick(level, 10);
        assertEquals("idle", hurtAnimation(dummy));

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DEV_HEAD.get()));
        // With the head item in hand the first interaction puts it on the dummy's head slot and
        // empties the hand; the second, with an empty hand, takes it off and drops it, so exactly
        // one item entity exists afterwards.
        player.interactOn(dummy, InteractionHand.MAIN_HAND);
        assertTrue(dummy.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.DEV_HEAD.get()));
        assertTrue(player.getMainHandItem().isEmpty());
        player.interactOn(dummy, InteractionHand.MAIN_HAND);
        assertTrue(dummy.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
        assertEquals(List.of(ModItems.DEV_HEAD.get()), drops(level));

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DEV_HEAD.get()));
        player.interactOn(dummy, InteractionHand.MAIN_HAND);
        // Crouching turns the next attack into a pickup: the dummy is removed and drops itself
        // together with the head item it was wearing.
        player.setShiftKeyDown(true);
        player.attack(dummy);
        assertTrue(dummy.isRemoved());
        assertTrue(drops(level).containsAll(List.of(ModItems.TARGET_DUMMY.get(), ModItems.DEV_HEAD.get())));
    }

    // Job 30
    @Test
    void cebolloSpawnsFromItsEggWithAVariantKeepsItOverSaveAndMakesItsSounds() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = playerOnFloor(level, 0.5, -2.5);
        ItemStack eggs = new ItemStack(ModItems.CEBOLLO_SPAWN_EGG.get(), 16);
        // Each use on the floor spawns one cebollo and uses one egg, so 12 uses leave 4 of the 16
        // eggs.
        for (int i = 0; i < 12; i++) useOnFloor(player, eggs, 0, 0);
        List<CebolloEntity> cebollos = level.getEntitiesOfClass(CebolloEntity.class, new AABB(FLOOR).inflate(3));
        assertEquals(12, cebollos.size());
        assertEquals(4, eggs.getCount());
        Set<CebolloVariant> variants = new HashSet<>();
        cebollos.forEach(c -> variants.add(c.getVariant()));
        // Twelve spawns are expected to roll at least two different variants.
        assertTrue(variants.size() > 1, "variants are rolled at spawn");

        CebolloEntity cebollo = cebollos.getFirst();
        // The saved tag gets "Giant" set before it is loaded into a new entity, showing that the
        // flag is read back from the tag, while the variant is checked to survive the save and
        // load unchanged.
        CompoundTag saved = cebollo.saveWithoutId(new CompoundTag());
        saved.putBoolean("Giant", true);
        CebolloEntity loaded = ModEntities.CEBOLLO.get().create(level);
        loaded.load(saved);
        assertEquals(cebollo.getVariant(), loaded.getVariant());
        assertTrue(loaded.isGiant());
        assertFalse(cebollo.isGiant());

        // 400 ticks is 20 seconds, long enough for the ambient sound to be played at least once.
        tick(level, 400);
        assertTrue(played(level, ModSounds.CEBOLLO_AMBIENT_WOW.get()));
        cebollo.hurt(level.damageSources().playerAttack(player), 2f);
        assertTrue(played(level, ModSounds.CEBOLLO_BUUU.get()));
        // The 100-point hit kills the cebollo, so the death sound is expected after the 2-point
        // hurt sound.
        cebollo.hurt(level.damageSources().playerAttack(player), 100f);
        assertTrue(played(level, ModSounds.CEBOLLO_DEATH.get()));
    }

    // Job 36
    @Test
    void damageNumbersGoToTheRightPlayersAndShowAsTheClientConfigAllows() {
        // The client side needs a level and a local player in Minecraft's instance so incoming
        // damage numbers have somewhere to spawn their labels; the local player is put where the
        // server player stands.
        Minecraft mc = Minecraft.getInstance();
        ClientLevel client = new ClientLevel();
        mc.level = client;
        mc.player = new LocalPlayer(client, "Steve");
        mc.player.moveTo(0.5, 64, -1.5);
        ServerLevel level = new ServerLevel();
        ServerPlayer player = playerOnFloor(level, 0.5, -1.5);
        CebolloEntity cebollo = ModEntities.CEBOLLO.get().create(level);
        cebollo.moveTo(0.5, 64, 0.5);
        level.addFreshEntity(cebollo);
        // Setup packets are cleared so the first damage-number packet of this test is
        // numbers().get(0).
        PacketDistributor.SENT.clear();

        // Numbers for mobs are off by default on the client; the packet still goes to the attacker.
        tick(level, 10);
        // The ticks before each attack give the swing time to recharge; this first hit is on a mob
        // with the client option at its default, so no label appears.
        player.attack(cebollo);
        assertEquals(0, numbers().getFirst().numberType());
        assertTrue(client.getEntitiesOfClass(ArmorStand.class, new AABB(FLOOR).inflate(8)).isEmpty());

        OkConfig.CLIENT.showDamageNumbers.set(true);
        try {
            // A killing hit carries the kill flag and shows the skull.
            cebollo.setHealth(0.5f);
            tick(level, 20);
            player.attack(cebollo);
            assertEquals(2, numbers().get(1).numberType());
            List<ArmorStand> labels = client.getEntitiesOfClass(ArmorStand.class, new AABB(FLOOR).inflate(8));
            assertEquals("1.0☠", labels.getFirst().getCustomName().getString());
            assertTrue(labels.getFirst().getTags().contains("okadditions_damage_number"));
            // The label stays for 13 client ticks and is gone after the 14th.
            tick(client, 13);
            assertEquals(1, client.getEntitiesOfClass(ArmorStand.class, new AABB(FLOOR).inflate(8)).size());
            tick(client, 1);
            assertTrue(client.getEntitiesOfClass(ArmorStand.class, new AABB(FLOOR).inflate(8)).isEmpty());
        } finally {
            OkConfig.CLIENT.showDamageNumbers.set(false);
        }

        // Dummy hits go to every player within 32 blocks and are shown by default.
        useOnFloor(player, new ItemStack(ModItems.TARGET_DUMMY.get()), 2, 0);
        TargetDummyEntity dummy = level.getEntitiesOfClass(TargetDummyEntity.class, new AABB(FLOOR).inflate(4)).getFirst();
        tick(level, 20);
        player.attack(dummy);
        assertEquals(4, numbers().get(2).numberType());
        // One label shows although the option has been set back to false, and it is a new one,
        // since the earlier label has already gone.
        assertEquals(1, client.getEntitiesOfClass(ArmorStand.class, new AABB(FLOOR).inflate(8)).size());

        // A falling, fully charged punch is a critical hit.
        player.moveTo(player.getX(), 67, player.getZ());
        tick(level, 6);
        player.attack(dummy);
        assertEquals(5, numbers().get(3).numberType());
    }

    /** Throws a tomahawk from the player's eyes at the middle of the target, allowing for its drop. */
    private static void throwTomahawkAt(ServerLevel level, ServerPlayer player, Entity target) {
        // The tomahawk starts at the thrower's position as set by its constructor, and aims at one
        // block above the target's feet.
        ThrownTomahawk tomahawk = new ThrownTomahawk(level, player, new ItemStack(ModItems.TOMAHAWK_STONE.get()));
        Vec3 to = target.position().add(0, 1, 0).subtract(tomahawk.position());
        // At speed 4 the flight takes about distance / 4 ticks; the aim is raised by 0.025 times
        // that squared to allow for the drop, e.g. at 10 blocks that is 2.5 ticks and 0.156 blocks
        // higher. The last argument 0 means no random spread.
        double ticks = to.length() / 4;
        tomahawk.shoot(to.x, to.y + 0.025 * ticks * ticks, to.z, 4f, 0f);
        level.addFreshEntity(tomahawk);
        tick(level, 20);
    }

    /**
     * Places the dummy at (0.5, 64, 0.5) and the thrower at the given z with no ground under its
     * feet, lets 6 ticks pass, then clears the sent packets so only the throw's packets are
     * counted.
     */
    private static TargetDummyEntity dummyWithThrower(ServerLevel level, ServerPlayer thrower, double throwerZ) {
        floor(level);
        TargetDummyEntity dummy = ModEntities.TARGET_DUMMY.get().create(level);
        dummy.moveTo(0.5, 64, 0.5);
        level.addFreshEntity(dummy);
        // Off the floor, so the thrower is falling (and fully charged) when the tomahawk lands.
        thrower.moveTo(0.5, 64, throwerZ);
        level.addFreshEntity(thrower);
        tick(level, 6);
        PacketDistributor.SENT.clear();
        return dummy;
    }

    // Job 36: a projectile hit is credited to its owner but never counts as a critical, and a
    // dummy hit only reaches players within 32 blocks of it.
    @Test
    void projectileHitsSendNumbersForTheOwnerWithoutTheCriticalFlag() {
        ServerLevel level = new ServerLevel();
        ServerPlayer thrower = new ServerPlayer(level, "Alex");
        TargetDummyEntity dummy = dummyWithThrower(level, thrower, -9.5);
        throwTomahawkAt(level, thrower, dummy);
        // Exactly one damage-number packet, with type 4 and not 5, though the thrower was falling
        // when the tomahawk landed.
        assertEquals(List.of((byte) 4), numbers().stream().map(DamageNumberPacket::numberType).toList());

        // A separate level keeps the far case from seeing the first dummy or thrower; at z -39.5
        // the thrower is 40 blocks from the dummy, beyond the 32-block reach.
        ServerLevel far = new ServerLevel();
        ServerPlayer farThrower = new ServerPlayer(far, "Alex");
        TargetDummyEntity farDummy = dummyWithThrower(far, farThrower, -39.5);
        throwTomahawkAt(far, farThrower, farDummy);
        assertTrue(hurtAnimation(farDummy).startsWith("hurt"), "the tomahawk hit the dummy");
        assertTrue(numbers().isEmpty());
    }

    // Job 37
    @Test
    void trappedDampsMotionUnlessLevitatingAndMarkEffectsLastTheirDuration() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, "Steve");
        // At y 100 with no floor the player is in the air, so gravity acts on every tick.
        player.moveTo(0, 100, 0);
        level.addFreshEntity(player);
        player.addEffect(new MobEffectInstance(ModEffects.TRAPPED, 100, 0));
        player.setDeltaMovement(0.5, 0.6, 0);
        // After one tick the 0.6 upward push did not lift the player and the 0.5 sideways push
        // moved it only 0.2 blocks.
        tick(level, 1);
        assertTrue(player.getY() < 100, "no upward motion while trapped");
        assertEquals(0.2, player.getX(), 1e-6);

        player.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 100, 0));
        double y = player.getY();
        player.setDeltaMovement(0, 0.6, 0);
        tick(level, 1);
        assertTrue(player.getY() > y, "levitation still lifts");

        // The three false flags make the effect not ambient, without particles and without an
        // icon; the asserts check that it lasts its full 40 ticks, still present after 39 and gone
        // after 41.
        player.addEffect(new MobEffectInstance(ModEffects.FLASHBANGED, 40, 0, false, false, false));
        player.addEffect(new MobEffectInstance(ModEffects.CHIPPED, 60, 0));
        tick(level, 39);
        assertTrue(player.hasEffect(ModEffects.FLASHBANGED));
        tick(level, 2);
        assertFalse(player.hasEffect(ModEffects.FLASHBANGED));
        assertTrue(player.hasEffect(ModEffects.CHIPPED));
        // The 60-tick effect is still present after 41 ticks and gone after 61.
        tick(level, 20);
        assertFalse(player.hasEffect(ModEffects.CHIPPED));
    }
}
