// Stand-in for Minecraft's Blaze: a fire-immune hostile mob (the water balloon's favourite target).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public class Blaze extends Monster {
    public Blaze(EntityType<? extends Blaze> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes().add(Attributes.ATTACK_DAMAGE, 6.0).add(Attributes.MOVEMENT_SPEED, 0.23).add(Attributes.FOLLOW_RANGE, 48.0);
    }

    /**
     * Minecraft's Blaze damps its falling in its AI step, is hurt by water and shoots fireballs;
     * this stub only scales gravity.
     */
    @Override protected double getDefaultGravity() { return super.getDefaultGravity() * 0.6; }
}
