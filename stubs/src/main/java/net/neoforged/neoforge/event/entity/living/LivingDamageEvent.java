// Stand-in for NeoForge's LivingDamageEvent: Pre (damage changeable) and Post around a hit.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class LivingDamageEvent extends EntityEvent {
    protected final DamageContainer container;
    protected LivingDamageEvent(LivingEntity entity, DamageContainer container) { super(entity); this.container = container; }
    @Override public LivingEntity getEntity() { return (LivingEntity) super.getEntity(); }
    public DamageSource getSource() { return container.getSource(); }
    public float getOriginalDamage() { return container.getOriginalDamage(); }
    public float getNewDamage() { return container.getNewDamage(); }
    public static class Pre extends LivingDamageEvent {
        public Pre(LivingEntity entity, DamageContainer container) { super(entity, container); }
        public void setNewDamage(float newDamage) { container.setNewDamage(newDamage); }
    }
    public static class Post extends LivingDamageEvent { public Post(LivingEntity entity, DamageContainer container) { super(entity, container); } }
}
