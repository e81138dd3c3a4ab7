// Stand-in for Minecraft's ThrownPotion: a splash/lingering potion applying its effects where it breaks.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) { super(type, level); }

    public ThrownPotion(Level level, LivingEntity shooter) { super(EntityType.POTION, shooter, level); }

    @Override protected Item getDefaultItem() { return Items.SPLASH_POTION; }
    @Override protected double getDefaultGravity() { return 0.05; }

    public boolean isLingering() { return getItem().is(Items.LINGERING_POTION); }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        if (level().isClientSide) return;
        PotionContents contents = getItem().get(DataComponents.POTION_CONTENTS);
        if (contents != null) {
            for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(4.0, 2.0, 4.0))) {
                double d = distanceToSqr(e);
                if (d >= 16.0) continue;
                // A lingering potion applies a quarter-strength splash directly here, unlike
                // Minecraft, which leaves an area effect cloud instead, and the entity struck
                // directly gets no full-strength boost.
                double scale = (isLingering() ? 0.25 : 1.0) * (1.0 - Math.sqrt(d) / 4.0);
                for (MobEffectInstance inst : contents.getAllEffects()) {
                    int duration = (int) (scale * inst.getDuration() + 0.5);
                    if (duration > 20) e.addEffect(new MobEffectInstance(inst.getEffect(), duration, inst.getAmplifier(), inst.isAmbient(), inst.isVisible()), getOwner());
                }
            }
        }
        playSound(SoundEvents.SPLASH_POTION_BREAK, 1.0f, 1.0f);
        discard();
    }
}
