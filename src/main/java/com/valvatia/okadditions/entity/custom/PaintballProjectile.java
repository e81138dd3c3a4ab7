/*
 * Paintball projectile that, on the server, marks where it lands with colored spray particles.
 * Block impacts are handled in onHit and entity impacts in onHitEntity. Both read the dye color
 * from the carried item, tell players within 64 blocks about the hit through a packet, play a
 * slime sound and spray paint through spawnHitParticles, then discard the projectile.
 * spawnHitParticles casts short random rays from just off the struck surface and places a particle
 * wherever a ray meets a block; the entity path also deals the stored damage.
 */
package com.valvatia.okadditions.entity.custom;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.item.ModItems;
import com.valvatia.okadditions.network.PaintballHitPacket;
import com.valvatia.okadditions.particle.SprayParticleOption;
import com.valvatia.okadditions.util.ModUtil;

import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

public class PaintballProjectile extends ThrowableItemProjectile {
    /**
     * Damage dealt to a hit entity; 1.0 unless the ammo constructor supplies another value.
     */
    private final float damage;

    public PaintballProjectile(LivingEntity shooter, Level level) {
        super(ModEntities.PAINTBALL.get(), shooter, level);
        this.damage = 1.0F;
    }

    public PaintballProjectile(double x, double y, double z, Level level) {
        super(ModEntities.PAINTBALL.get(), x, y, z, level);
        this.damage = 1.0F;
    }

    public PaintballProjectile(EntityType<? extends ThrowableItemProjectile> entityType, Level level) {
        super(entityType, level);
        this.damage = 1.0F;
    }

    /**
     * The ammo stack becomes the projectile's item, so its dye color later decides the paint
     * color.
     */
    public PaintballProjectile(LivingEntity shooter, Level level, ItemStack ammo, float damage) {
        super(ModEntities.PAINTBALL.get(), shooter, level);
        this.setItem(ammo);
        this.damage = damage;
    }

    /**
     * Particles are sent from the server level to clients, so nothing happens on the client side.
     */
    private void spawnHitParticles(Vec3 hitPos, int rgb, Direction hitFace) {
        if (!(this.level() instanceof ServerLevel serverLevel)) return;

        // Splits packed 0xRRGGBB into 0..1 channels; 0xFF8000 gives r 1.0, g about 0.50, b 0.0.
        float r = ((rgb >> 16) & 0xFF) / 255.0F;
        float g = ((rgb >> 8) & 0xFF) / 255.0F;
        float b = (rgb & 0xFF) / 255.0F;
        int particleCount = 14;
        float size = 0.125F;
        double stickDistance = 0.45;

        // The start point is nudged 0.05 off the hit face so rays begin outside the surface that
        // was struck.
        Vec3 particleOrigin = hitPos.add(
                hitFace.getStepX() * 0.05,
                hitFace.getStepY() * 0.05,
                hitFace.getStepZ() * 0.05
        );

        for (int i = 0; i < particleCount; i++) {
            // Theta and phi are spherical angles, so dir below is a unit vector pointing in a
            // random direction.
            double theta = ModUtil.range(this.level().random, 0, Math.PI * 2);
            double phi = ModUtil.range(this.level().random, 0, Math.PI);

            Vec3 dir = new Vec3(
                    Math.sin(phi) * Math.cos(theta),
                    Math.cos(phi),
                    Math.sin(phi) * Math.sin(theta)
            );

            // Each ray reaches 0.45 blocks and is tested against block collision shapes only,
            // ignoring fluids.
            BlockHitResult rayHit = this.level().clip(new ClipContext(
                    particleOrigin,
                    particleOrigin.add(dir.scale(stickDistance)),
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    this
            ));

            // Rays that reach no block within range spawn nothing, so fewer than 14 particles
            // appear near edges or in open air.
            if (rayHit.getType() != HitResult.Type.BLOCK) continue;

            Vec3 n = Vec3.atLowerCornerOf(rayHit.getDirection().getNormal());

            // The particle sits 0.01 out along the face the ray struck, just above that surface; a
            // count of 1 with zero spread and speed places it exactly there.
            serverLevel.sendParticles(
                    new SprayParticleOption(r, g, b, size, OkConfig.SERVER.paintballGunPaintLifetime.getAsInt()),
                    rayHit.getLocation().x + n.x * 0.01,
                    rayHit.getLocation().y + n.y * 0.01,
                    rayHit.getLocation().z + n.z * 0.01,
                    1, 0, 0, 0, 0
            );
        }
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        if (this.level().isClientSide) return;
        // super.onHit dispatches entity hits to onHitEntity, which does all entity handling, so
        // they stop here.
        if (result.getType() == HitResult.Type.ENTITY) return;

        Vec3 pos = result.getLocation();
        // Undyed ammo paints white.
        int rgb = this.getItem().getOrDefault(DataComponents.DYED_COLOR,
                new DyedItemColor(0xFFFFFF, false)).rgb();
        PacketDistributor.sendToPlayersNear((ServerLevel)this.level(), null, pos.x, pos.y, pos.z, 64,
                new PaintballHitPacket(pos.x, pos.y, pos.z, rgb));

        this.level().playSound(null, this.blockPosition(), SoundEvents.SLIME_ATTACK, SoundSource.PLAYERS, 0.75F, 1.4F);

        // Particles need a struck face, which only a block hit supplies.
        if (result instanceof BlockHitResult blockHit) {
            spawnHitParticles(pos, rgb, blockHit.getDirection());
        }
        this.discard();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        if (this.level().isClientSide) return;

        AABB box = result.getEntity().getBoundingBox();
        Vec3 start = this.position();
        Vec3 end = start.add(this.getDeltaMovement());

        // The hit point is where this tick's motion segment enters the target's box; if the
        // segment misses the box, the target's center at half its height is used.
        Vec3 pos = box.clip(start, end).orElse(
                result.getEntity().position().add(0, result.getEntity().getBbHeight() * 0.5, 0)
        );

        int rgb = this.getItem().getOrDefault(DataComponents.DYED_COLOR,
                new DyedItemColor(0xFFFFFF, false)).rgb();
        PacketDistributor.sendToPlayersNear((ServerLevel)this.level(), null, pos.x, pos.y, pos.z, 64,
                new PaintballHitPacket(pos.x, pos.y, pos.z, rgb));
        this.level().playSound(null, this.blockPosition(), SoundEvents.SLIME_ATTACK, SoundSource.PLAYERS, 0.75F, 1.4F);

        Vec3 incoming = this.getDeltaMovement().normalize();
        // The paint face is opposite the travel direction: a ball flying mostly along +X gets
        // EAST, whose opposite WEST points back the way it came.
        Direction face = Direction.getNearest(incoming.x, incoming.y, incoming.z).getOpposite();
        spawnHitParticles(pos, rgb, face);

        // The damage source credits the owner as attacker, with this projectile as the direct
        // cause.
        result.getEntity().hurt(this.damageSources().thrown(this, this.getOwner()), this.damage);
        this.discard();
    }

    /**
     * Item shown when no ammo stack was set.
     */
    protected Item getDefaultItem() {
        return ModItems.PAINTBALL_SLIME.get();
    }
}
