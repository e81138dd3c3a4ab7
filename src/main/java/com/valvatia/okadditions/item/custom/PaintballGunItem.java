/*
 * A damageable, single-stack gun that fires paintball projectiles, using ammo from the player's
 * inventory. use picks an aim point 256 blocks along the look direction and, on the server, calls
 * shoot. shoot looks for ammo in the off hand first and then in the inventory slots in order. It
 * spends one round, damages the gun, plays a sound, builds the projectile through overridable
 * hooks, spawns it and sets a cooldown based on the ammo used. Lead rounds get a longer cooldown
 * and more damage than slime rounds. Subclasses can change the velocity, spread, projectile and
 * firing sound.
 */
package com.valvatia.okadditions.item.custom;

import com.valvatia.okadditions.entity.custom.PaintballProjectile;
import com.valvatia.okadditions.item.ModItems;
import com.valvatia.okadditions.util.ModCustomHoldItem;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class PaintballGunItem extends Item implements ModCustomHoldItem {
    public final float recoilZ = 0.08f, recoilVertical = 2.25f;
    /**
     * Cooldowns in ticks. Lead shots use 18 ticks and all other shots 11. A dry fire with no ammo
     * also uses the lead value.
     */
    public final int cooldownLead = 18, cooldownGoo = 11;

    /**
     * The suppliers are resolved on each check, so the items are read from the registry only when
     * ammo is tested. Only these two items count as ammo.
     */
    private final List<Supplier<Item>> ammoItems = List.of(ModItems.PAINTBALL_SLIME, ModItems.PAINTBALL_LEAD);

    public PaintballGunItem(Properties properties) {
        super(properties.stacksTo(1).durability(312));
    }

    public boolean isValidAmmo(Item item) {
        for (Supplier<Item> supplier : ammoItems) {
            if (supplier.get() == item) return true;
        }
        return false;
    }

    /**
     * Returns the live stack rather than a copy, so consuming from it changes the player's
     * inventory. Returns null when no slot holds valid ammo.
     */
    private ItemStack findAmmo(Player player) {
        ItemStack offhand = player.getItemInHand(InteractionHand.OFF_HAND);
        // The off hand is checked first, so holding a round there picks it over anything found in
        // the inventory scan.
        if (isValidAmmo(offhand.getItem())) {
            return offhand;
        }

        int inventorySize = player.getInventory().getContainerSize();
        for (int i = 0; i < inventorySize; ++i) {
            final ItemStack stack = player.getInventory().getItem(i);

            if (isValidAmmo(stack.getItem())) {
                return stack;
            }
        }

        return null;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        if (!level.isClientSide()) {
            // The aim point is 256 blocks from the eyes. shoot then normalizes the vector from the
            // muzzle to this point, so the muzzle, 0.1 below the eyes, aims at where the crosshair
            // points 256 blocks away.
            Vec3 target = player.getEyePosition().add(player.getLookAngle().scale(256));
            // This branch only runs when the level is not client-side, which is where the cast to
            // ServerLevel is expected to hold.
            shoot((ServerLevel) level, player, target, usedHand);
        }
        return InteractionResultHolder.consume(player.getItemInHand(usedHand));
    }

    public void shoot(ServerLevel level, Player player, Vec3 target, InteractionHand hand) {
        ItemStack ammo = findAmmo(player);
        // With no ammo, the gun clicks and gets the lead cooldown. No durability is used and no
        // projectile is created.
        if (ammo == null) {
            level.playSound(null, player, SoundEvents.LEVER_CLICK, SoundSource.PLAYERS, 1f, 1.75f);
            player.getCooldowns().addCooldown(this, cooldownLead);
            return;
        }

        // Remove the item; keep a copy, since consuming the last one empties the stack
        ItemStack shotAmmo = ammo.copyWithCount(1);
        ammo.consume(1, player);

        // Damage the item
        ItemStack gunStack = player.getItemInHand(hand);
        // Each shot costs one point of the gun's 312 durability, and the break callback does
        // nothing.
        gunStack.hurtAndBreak(1, level, player, (t) -> {});

        // Sounds
        playShootSound(level, player);

        // Create the projectile
        Vec3 shootPos = player.getEyePosition().subtract(0, 0.1, 0);
        final Projectile proj = createProjectile(level, player, shotAmmo);

        // Launch the projectile
        Vec3 dir = target.subtract(shootPos).normalize();
        // The shot uses a unit direction, scaled by the velocity of 2.5 and scattered by a spread
        // of 0.2. Subclasses can override both values.
        proj.shoot(dir.x, dir.y, dir.z, getVelocity(), getSpread());
        // The position is set to the muzzle after the velocity is applied, so the projectile
        // starts 0.1 below the eyes.
        proj.setPos(shootPos);

        // Spawn in the world
        level.addFreshEntity(proj);

        // Add cooldown
        if (shotAmmo.is(ModItems.PAINTBALL_LEAD.get())) {
            player.getCooldowns().addCooldown(this, cooldownLead);
        }
        else {
            player.getCooldowns().addCooldown(this, cooldownGoo);
        }
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // The re-equip animation only plays on a slot change, so losing durability or other
        // changes to the stack while firing do not replay it.
        return slotChanged;
    }

    public void spawnMuzzleFlash(Level level, Vec3 pos) {
        // A single smoke particle at the given position, drifting upward at 0.02 per tick.
        level.addParticle(ParticleTypes.SMOKE, pos.x, pos.y, pos.z, 0, 0.02, 0);
    }

    // Override-able methods:
    protected float getVelocity() { return 2.5f;}
    protected float getSpread() { return 0.2f;}

    protected Projectile createProjectile(ServerLevel level, Player player, ItemStack ammo) {
        // Slime rounds deal 0.5 damage. Any other ammo, which in practice means lead, deals 3.5.
        float damage = ammo.is(ModItems.PAINTBALL_SLIME.get()) ? 0.5f : 3.5f;
        return new PaintballProjectile(player, level, ammo, damage);
    }

    protected void playShootSound(Level level, Player player) {
        level.playSound(null, player, SoundEvents.CROSSBOW_SHOOT, SoundSource.PLAYERS, 1f, 1.6f);
    }

    @Override
    public @NotNull UseAnim getUseAnimation(ItemStack stack) {
        // No use pose, because use returns immediately and never starts a held use.
        return UseAnim.NONE;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.okadditions.paintball_gun").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
