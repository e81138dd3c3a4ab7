/*
 * Builds a small server world per instance and drives its player the way the server's game mode
 * does: right-click, hold and release, use on a block, and level ticks. Each instance gets its own
 * level and player, while the loaded mod is shared by all. Helpers spawn entities, search the
 * player's main inventory and read or set enchantments through the level's enchantment registry.
 */
package com.valvatia.okadditions;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

/**
 * Test setup: the mod loaded once, a server level with a stone floor (top at y = 1) and a player
 * standing on it at (0.5, 1, 0.5), looking south (+z) along the floor.
 */
public class TestWorld {
    static {
        // Loads the mod before any TestWorld is built, since the constructor places blocks and
        // creates a player.
        StandInLauncher.load();
    }

    public final ServerLevel level;
    public final ServerPlayer player;

    public TestWorld(ItemStack held) {
        // A new level per instance, so blocks and entities never carry over between tests.
        level = new ServerLevel();
        // One layer at y 0 from x -8 to 8 and z -8 to 16, 17 by 25 = 425 blocks, reaching further
        // toward +z where the player looks.
        fill(Blocks.STONE, -8, 0, -8, 8, 0, 16);
        // Feet at (0.5, 1, 0.5) with yaw 0, which faces +z.
        player = addPlayer("tester", 0.5, 0.5, 0);
        // use() and hold() read the item from this main hand slot.
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
    }

    public ServerPlayer addPlayer(String name, double x, double z, float yRot) {
        ServerPlayer p = new ServerPlayer(level, name);
        // y 1 puts the feet on the floor's top face; pitch 0 looks level.
        p.moveTo(x, 1, z, yRot, 0);
        level.addFreshEntity(p);
        return p;
    }

    public static TestWorld holding(Supplier<? extends Item> item) {
        // A stack of one.
        return new TestWorld(new ItemStack(item.get()));
    }

    public void fill(Block block, int x0, int y0, int z0, int x1, int y1, int z1) {
        // betweenClosed includes both corners; flag 3 updates neighbours and sends the change to
        // clients.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(x0, y0, z0), new BlockPos(x1, y1, z1))) level.setBlock(pos, block.defaultBlockState(), 3);
    }

    public ItemStack held() {
        return player.getMainHandItem();
    }

    public void tick(int n) {
        // Advances only this level, n times.
        for (int i = 0; i < n; i++) level.tick();
    }

    /** A right click with the main hand, as the server's game mode handles it. */
    public InteractionResult use() {
        return player.gameMode.useItem(player, level, held(), InteractionHand.MAIN_HAND);
    }

    /** Holds use for the given number of ticks, then lets go. */
    public void hold(int ticks) {
        // Starts using the held item; the ticks between this and the release are the held time
        // that releaseUsing measures.
        use();
        tick(ticks);
        player.releaseUsingItem();
    }

    public InteractionResult useOn(BlockPos pos, Direction face) {
        // The hit sits at the block centre on the given face, with inside false, as a normal click
        // on that face.
        return player.gameMode.useItemOn(player, level, held(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
    }

    public <T extends Entity> T spawn(Supplier<? extends EntityType<T>> type, double x, double y, double z) {
        // The entity is created, placed with zero rotation, and only then added to the level.
        T entity = type.get().create(level);
        entity.moveTo(x, y, z, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    public boolean has(Supplier<? extends Item> item) {
        // Searches only the main 36 inventory slots, not armour or offhand.
        return player.getInventory().items.stream().anyMatch(s -> s.is(item.get()));
    }

    public <T extends Entity> List<T> all(Class<T> type) {
        // A 128-block cube centred on the origin, which covers the whole floor.
        return level.getEntitiesOfClass(type, new AABB(-64, -64, -64, 64, 64, 64));
    }

    public Holder<Enchantment> enchantment(ResourceKey<Enchantment> key) {
        // Throws if the key is not in the level's enchantment registry.
        return level.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(key);
    }

    public int enchantmentLevel(ItemStack stack, ResourceKey<Enchantment> key) {
        // Returns 0 when the stack has no enchantments component or lacks that enchantment.
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment(key));
    }

    /** The enchantments of a stack, or the stored ones of a book, with one more set. */
    public void enchant(ItemStack stack, DataComponentType<ItemEnchantments> type, ResourceKey<Enchantment> key, int lvl) {
        // Existing entries are copied first, so setting one enchantment keeps the rest and
        // replaces only that one's level; the type picks normal or stored enchantments.
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(stack.getOrDefault(type, ItemEnchantments.EMPTY));
        mutable.set(enchantment(key), lvl);
        stack.set(type, mutable.toImmutable());
    }
}
