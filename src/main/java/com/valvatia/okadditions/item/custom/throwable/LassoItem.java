/*
 * Implements a lasso that holds one entity by UUID in a LassoData component on the stack, and
 * keeps that state in step with clients. A right-click on a valid entity in interaction range
 * hooks it, or unhooks it if one of the player's lassos already holds it. A right-click at nothing
 * while hooked shortens the rope, or lengthens it when crouching; at nothing while unhooked it
 * starts a charge that releaseUsing turns into a ThrownLasso. inventoryTick drops a hook whose
 * target is gone or too far, and tugs back a target that strays past the rope length. Each change
 * to the component is followed by broadcastLassoSync.
 */
package com.valvatia.okadditions.item.custom.throwable;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.entity.custom.ThrownLasso;
import com.valvatia.okadditions.network.LassoSyncPacket;
import com.valvatia.okadditions.util.ModChargedItem;
import com.valvatia.okadditions.util.component.LassoData;
import com.valvatia.okadditions.util.component.ModDataComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Leashable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

public class LassoItem extends Item implements ModChargedItem {
    /**
     * Rope length change per adjusting click, in blocks.
     */
    public static final float ROPE_STEP = 1.0f;
    /**
     * Distance in blocks beyond which inventoryTick drops the hook; a hooked ThrownLasso is
     * exempt.
     */
    public static final int MAX_DISTANCE_UNHOOK = 30;
    /**
     * Charge window: releases shorter than MIN_USE_TICKS throw nothing, and power climbs linearly
     * from MIN_FORCE to MAX_FORCE, reached at MAX_USE_TICKS.
     */
    private static final int MIN_USE_TICKS = 4;
    private static final int MAX_USE_TICKS = 20;
    private static final float MIN_FORCE = 0.5f;
    private static final float MAX_FORCE = 1.75f;

    public LassoItem(Properties properties) {
        // Single stack with 226 durability; each direct hook made in use costs one point.
        super(properties.stacksTo(1).durability(226));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        // The client only reports success; the raycast and all data changes happen on the server.
        if (level.isClientSide()) return InteractionResultHolder.success(stack);
        LassoData data = getData(stack);

        // Casts along the look direction out to the player's entity interaction range, keeping
        // only entities that isLassoValid accepts; hit is null when nothing valid is in the way.
        double playerEntityRange = player.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE);
        Vec3 eyePos = player.getEyePosition(1.0f);
        Vec3 reach = eyePos.add(player.getLookAngle().scale(playerEntityRange));
        EntityHitResult hit = ProjectileUtil.getEntityHitResult(
            level, player, eyePos, reach,
            player.getBoundingBox()
                .expandTowards(player.getLookAngle().scale(playerEntityRange))
                .inflate(0.2D), entity -> isLassoValid(entity, player)
        );

        // Clicking an entity already held by any lasso in this player's main inventory or offhand
        // releases that lasso, even if it is not the one in hand, and ends the use there.
        if (hit != null) {
            UUID hitUUID = hit.getEntity().getUUID();
            for (ItemStack ls : player.getInventory().items) {
                if (ls.getItem() instanceof LassoItem && getData(ls).isHooked() &&
                    getData(ls).hook().get().equals(hitUUID)) {
                    ls.set(ModDataComponents.LASSO_DATA, getData(ls).cleared());
                    broadcastLassoSync(player);
                    return InteractionResultHolder.success(stack);
                }
            }
            for (ItemStack ls : player.getInventory().offhand) {
                if (ls.getItem() instanceof LassoItem && getData(ls).isHooked() &&
                    getData(ls).hook().get().equals(hitUUID)) {
                    ls.set(ModDataComponents.LASSO_DATA, getData(ls).cleared());
                    broadcastLassoSync(player);
                    return InteractionResultHolder.success(stack);
                }
            }
        }

        // Mode choice: an unhooked lasso plus a target hooks it directly, a hooked lasso with no
        // target adjusts the rope, and an unhooked lasso with no target starts a throw charge. A
        // hooked lasso aimed at an entity it does not hold falls through to fail.
        if (!data.isHooked() && hit != null && hit.getEntity() instanceof LivingEntity target) {
            // A target already held by any player's lasso in this level cannot be hooked a second
            // time.
            if (isAlreadyHooked(level, target.getUUID())) {
                return InteractionResultHolder.fail(stack);
            }
            // Dismounts the target before it is hooked.
            target.stopRiding();
            stack.set(ModDataComponents.LASSO_DATA, data.withHook(target.getUUID()));
            broadcastLassoSync(player);
            // Only the direct hook costs durability here; releaseUsing does not call hurtAndBreak.
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(usedHand));
            return InteractionResultHolder.success(stack);
        } else if (data.isHooked() && hit == null) {
            // handleAdjust returns false at the rope bounds, so a click at the limit fails without
            // a sync.
            if (handleAdjust(stack, data, player.isCrouching())) {
                broadcastLassoSync(player);
                return InteractionResultHolder.success(stack);
            }
            return InteractionResultHolder.fail(stack);
        } else if (!data.isHooked() && hit == null) {
            // Begins charging; the throw itself happens in releaseUsing when the button is let go.
            player.startUsingItem(usedHand);
            return InteractionResultHolder.consume(stack);
        }

        return InteractionResultHolder.fail(stack);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
        if (livingEntity instanceof Player player) {

            // getUseDuration is 32000, so this is the number of ticks since use started: timeLeft
            // 31988 gives 12.
            int timeHeld = (this.getUseDuration(stack, livingEntity) - timeLeft);
            if (timeHeld < MIN_USE_TICKS) {
                return;
            }

            // Maps the hold time onto 0..1 and the power onto 0.5..1.75. Held 12 ticks gives
            // (12-4)/16 = 0.5 and power 0.5 + 1.25*0.5 = 1.125; held 30 clamps to 1.75.
            float charge = (float) (timeHeld - MIN_USE_TICKS) / (MAX_USE_TICKS - MIN_USE_TICKS);
            float heldPower = MIN_FORCE + (MAX_FORCE - MIN_FORCE) * Math.clamp(charge, 0, 1);

            if (!level.isClientSide()) {
                ThrownLasso thrownLasso = new ThrownLasso(player, level, stack);

                // The projectile shows a copy flagged LASSO_THROWN, while the real stack stays
                // with the player.
                ItemStack display = stack.copy();
                display.set(ModDataComponents.LASSO_THROWN, true);
                thrownLasso.setItem(display);

                thrownLasso.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0f, heldPower, 0.75f);
                // Hooks the lasso to the projectile's own UUID, so the stack counts as hooked
                // while the throw is in flight; inventoryTick skips its distance checks for a
                // ThrownLasso.
                stack.set(ModDataComponents.LASSO_DATA, getData(stack).withHook(thrownLasso.getUUID()));
                broadcastLassoSync(player);
                level.addFreshEntity(thrownLasso);

                // 20-tick cooldown; the sound pitch falls as the power rises.
                player.getCooldowns().addCooldown(this, 20);
                level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.FISHING_BOBBER_THROW, SoundSource.PLAYERS, 0.5F, 1.5F - heldPower);

                player.awardStat(Stats.ITEM_USED.get(this));

            }
        }
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        if (level.isClientSide()) return;
        if (!(entity instanceof Player player)) return;

        LassoData data = getData(stack);
        if (!data.isHooked()) return;

        // Resolves the hook by UUID on every tick; an entity that is missing or dead, a removed
        // ThrownLasso included, clears the hook.
        Entity hooked = ((ServerLevel) level).getEntity(data.hook().get());
        if (hooked == null || !hooked.isAlive()) {
            stack.set(ModDataComponents.LASSO_DATA, data.cleared());
            broadcastLassoSync(player);
            return;
        }

        // Drops the hook past MAX_DISTANCE_UNHOOK blocks.
        if (player.distanceTo(hooked) > MAX_DISTANCE_UNHOOK && !(hooked instanceof ThrownLasso)) {
            stack.set(ModDataComponents.LASSO_DATA, data.cleared());
            broadcastLassoSync(player);
            return;
        }

        // Past the rope length, pathfinding mobs are led and nudged toward the player; any other
        // entity gets a small pull.
        if (player.distanceTo(hooked) > data.ropeLength() && !(hooked instanceof ThrownLasso)) {
            if (hooked instanceof PathfinderMob mob) {
                float dist = mob.distanceTo(player);
                // Steers the mob to a point stopDistance short of the player, never closer than 2
                // blocks. With rope 4 and distance 6, stopDistance is 3.5 and the mob walks 2.5
                // blocks toward the player at speed 1.2.
                float stopDistance = Math.max(data.ropeLength() - 0.5f, 2.0f);
                Vec3 walkOffset = new Vec3(
                    player.getX() - mob.getX(),
                    player.getY() - mob.getY(),
                    player.getZ() - mob.getZ())
                    .normalize().scale(Math.max(dist - stopDistance, 0));

                mob.getNavigation().moveTo(mob.getX()+ walkOffset.x, mob.getY()+ walkOffset.y, mob.getZ()+ walkOffset.z, 1.2d);

                // The extra velocity on each axis is the squared unit-direction component times
                // 0.4, with its sign kept. A player due east adds +0.4 on x alone; an even x/z
                // diagonal adds about 0.2 on each axis.
                double normDirX = (player.getX() - mob.getX()) / dist;
                double normDirY = (player.getY() - mob.getY()) / dist;
                double normDirZ = (player.getZ() - mob.getZ()) / dist;
                mob.setDeltaMovement(mob.getDeltaMovement().add(
                    Math.copySign(normDirX * normDirX * 0.4, normDirX),
                    Math.copySign(normDirY * normDirY * 0.4, normDirY),
                    Math.copySign(normDirZ * normDirZ * 0.4, normDirZ)
                ));
            } else {
                // Other entities, players included, gain 0.1 of velocity per tick toward a point
                // half a block above the player's feet; hurtMarked flags the changed velocity so
                // it is sent out to clients.
                Vec3 pull = player.position()
                    .add(0.0, 0.5, 0.0)
                    .subtract(hooked.position()).normalize()
                    .scale(0.1);
                hooked.setDeltaMovement(hooked.getDeltaMovement().add(pull));
                hooked.hurtMarked = true;
            }
        }
    }

    /**
     * Returns whether the length changed. Crouching adds ROPE_STEP and standing subtracts it, with
     * no change once LassoData.MAX or MIN is reached; use broadcasts only on true.
     */
    public static boolean handleAdjust(ItemStack stack, LassoData data, boolean crouching) {
        if (!data.isHooked()) return false;
        if (crouching) {
            if (data.ropeLength() >= LassoData.MAX) return false;
            stack.set(ModDataComponents.LASSO_DATA, data.withLength(data.ropeLength() + ROPE_STEP));
        } else {
            if (data.ropeLength() <= LassoData.MIN) return false;
            stack.set(ModDataComponents.LASSO_DATA, data.withLength(data.ropeLength() - ROPE_STEP));
        }
        return true;
    }

    /**
     * Gathers the hooked data of every lasso in the main inventory and offhand, leaving armor
     * slots out. It sends the data in one packet to the player and to everyone tracking them, and
     * an empty list goes out when nothing is hooked.
     */
    public static void broadcastLassoSync(Player player) {
        List<LassoData> active = new ArrayList<>();
        for (ItemStack s : player.getInventory().items) {
            if (s.getItem() instanceof LassoItem) {
                LassoData d = getData(s);
                if (d.isHooked()) active.add(d);
            }
        }
        for (ItemStack s : player.getInventory().offhand) {
            if (s.getItem() instanceof LassoItem) {
                LassoData d = getData(s);
                if (d.isHooked()) active.add(d);
            }
        }
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(
            player, new LassoSyncPacket(player.getUUID(), active));
    }

    /**
     * Checks every player in the level, main inventory and offhand, for a lasso already holding
     * targetUUID.
     */
    private static boolean isAlreadyHooked(Level level, UUID targetUUID) {
        for (Player player : level.players()) {
            if (hasHookedUUID(player.getInventory().items, targetUUID)) return true;
            if (hasHookedUUID(player.getInventory().offhand, targetUUID)) return true;
        }
        return false;
    }

    private static boolean hasHookedUUID(List<ItemStack> slots, UUID targetUUID) {
        for (ItemStack stack : slots) {
            if (!(stack.getItem() instanceof LassoItem)) continue;
            LassoData data = getData(stack);
            if (data.isHooked() && data.hook().get().equals(targetUUID)) return true;
        }
        return false;
    }

    /**
     * Accepts living entities that are alive and pushable. Players other than self depend only on
     * lassoHookPlayers; anything else must be leashable right now unless lassoHookNonLeashables is
     * on. Both config values are read on each call.
     */
    public static boolean isLassoValid(Entity entity, Player self) {
        boolean canHookPlayers = OkConfig.SERVER.lassoHookPlayers.get();
        boolean canHookNonLeashables = OkConfig.SERVER.lassoHookNonLeashables.get();
        if (entity instanceof LivingEntity living && living.isAlive() && living.isPushable()) {
            if (entity instanceof Player p && p != self) return canHookPlayers;
            return (living instanceof Leashable leashable && leashable.canBeLeashed()) || canHookNonLeashables;
        }
        return false;
    }

    /**
     * Stacks without a LASSO_DATA component read as LassoData.EMPTY.
     */
    public static LassoData getData(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.LASSO_DATA, LassoData.EMPTY);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.okadditions.lasso.1").withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("tooltip.okadditions.lasso.2").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    /**
     * Large enough that charging never ends on its own; releaseUsing measures the hold time
     * against this value.
     */
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 32_000;
    }

    /**
     * Reports the charge window through ModChargedItem.
     */
    @Override
    public int getMinUseTicks() {
        return MIN_USE_TICKS;
    }

    @Override
    public int getMaxUseTicks() {
        return MAX_USE_TICKS;
    }
}
