/*
 * Game-bus handlers that turn damage dealt by a player into a DamageNumberPacket, and that remove
 * tagged armour stands after a fixed age. Damage dealt through a projectile counts when the
 * projectile's owner is a player. The damage handler finds the attacking player and packs crit,
 * kill and dummy flags into one byte. It places the number at the target's eye height, then sends
 * it either to all players near a target dummy or only to the attacker. The tick handler runs on
 * its own and discards any armour stand tagged "okadditions_damage_number" once it is 14 ticks
 * old.
 */
package com.valvatia.okadditions.event.other;

import com.valvatia.okadditions.entity.custom.TargetDummyEntity;
import com.valvatia.okadditions.network.DamageNumberPacket;
import com.valvatia.okadditions.util.ModUtil;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "okadditions", bus = EventBusSubscriber.Bus.GAME)
public class DamageNumberSpawnEvent {

    /** Radius (blocks) within which damage-number packets are broadcast. */
    private static final double NUMBER_BROADCAST_RANGE = 32.0;

    // ── Damage numbers ─────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onLivingHurt(LivingDamageEvent.Post event) {
        LivingEntity target = event.getEntity();

        // Resolve the attacking player, accounting for projectile ownership.
        boolean isProjectile = false;
        Entity attacker = event.getSource().getDirectEntity();
        // A projectile with an owner is credited to that owner and flagged, so the crit check can
        // treat ranged hits differently; an ownerless projectile stays the attacker, fails the
        // Player check below and produces no number.
        if (attacker instanceof Projectile p && p.getOwner() != null) {
            attacker = p.getOwner();
            isProjectile = true;
        }
        // Non-player attackers produce no number, and so does damage with no direct entity,
        // because null fails instanceof.
        if (!(attacker instanceof Player playerAttacker)) return;

        Level level = target.level();
        float dmg = event.getNewDamage();
        boolean wasCrit = ModUtil.isCrit(attacker, target, isProjectile);
        // The Post event fires after the damage is applied, so a target killed by this hit already
        // reports not alive here.
        boolean isKill  = !target.isAlive();

        // Build the flags byte: 1 = critical, 2 = kill, 4 = target dummy.
        byte numberType = 0;
        // Example: a critical hit that kills a target dummy yields 1 | 2 | 4 = 7.
        if (wasCrit) numberType |= 1;
        if (isKill) numberType |= 2;
        if (target instanceof TargetDummyEntity) numberType |= 4;

        double hitX = target.getX();
        // Raising Y by the eye height places the number near the target's head rather than at its
        // feet.
        double hitY = target.getY() + target.getEyeHeight();
        double hitZ = target.getZ();

        DamageNumberPacket packet = new DamageNumberPacket(dmg, hitX, hitY, hitZ, numberType);

        // Dummy hits reach everyone within NUMBER_BROADCAST_RANGE blocks of the hit point; passing
        // null as the excluded player means the attacker receives it too.
        if (target instanceof TargetDummyEntity) {
            // Broadcast to every player within range.
            if (level instanceof ServerLevel serverLevel) {
                PacketDistributor.sendToPlayersNear(
                        serverLevel, null,
                        hitX, hitY, hitZ, NUMBER_BROADCAST_RANGE,
                        packet
                );
            }
        } else {
            // Regular mobs / players: only the attacker needs to see the number.
            if (playerAttacker instanceof ServerPlayer serverPlayer) {
                PacketDistributor.sendToPlayer(serverPlayer, packet);
            }
        }
    }

    // ── Damage-number armour-stand cleanup ─────────────────────────────────────

    /**
     * Discards damage-number armour-stands once they are 14 ticks old.
     */
    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        Entity e = event.getEntity();
        // The checks run cheapest first: entity type, then tag, then age.
        if (!(e instanceof ArmorStand)) return;
        if (!e.getTags().contains("okadditions_damage_number")) return;
        // tickCount counts up from the stand's spawn, so each tagged stand lives for 14 ticks.
        if (e.tickCount >= 14) {
            e.discard();
        }
    }
}
