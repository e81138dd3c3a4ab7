// Stand-in for Minecraft's MobEffectInstance: an effect with a counting-down duration and amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration, amplifier;
    private boolean ambient, visible, showIcon;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = Math.clamp(amplifier, 0, 255);
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }
    public MobEffectInstance(MobEffectInstance o) { this(o.effect, o.duration, o.amplifier, o.ambient, o.visible, o.showIcon); }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean isAmbient() { return ambient; }
    public boolean isVisible() { return visible; }

    public boolean update(MobEffectInstance o) {
        boolean changed = o.amplifier > amplifier || o.amplifier == amplifier && o.duration > duration
                || o.ambient != ambient || o.visible != visible || o.showIcon != showIcon;
        // The weaker or shorter old effect is dropped, while vanilla keeps it as a hidden effect
        // that resumes when the stronger one ends.
        if (o.amplifier > amplifier || o.amplifier == amplifier && o.duration > duration) {
            amplifier = o.amplifier;
            duration = o.duration;
        }
        ambient = o.ambient; visible = o.visible; showIcon = o.showIcon;
        return changed;
    }

    public boolean tick(LivingEntity entity, Runnable onUpdate) {
        // A duration of -1 ends here at once, unlike vanilla, where -1 means infinite and never
        // counts down.
        if (duration <= 0) return false;
        if (effect.value().shouldApplyEffectTickThisTick(duration, amplifier) && !entity.level().isClientSide
                && !effect.value().applyEffectTick(entity, amplifier)) return false;
        return --duration > 0;
    }

    @Override public String toString() { return effect.value().getDescriptionId() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
