// Stand-in for Minecraft's DamageSources: factory for the damage sources of one level.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final DamageSource generic = new DamageSource(new DamageType("generic", 0f));
    private final DamageSource onFire = new DamageSource(new DamageType("onFire", 0f));
    private final DamageSource fall = new DamageSource(new DamageType("fall", 0f));
    private final DamageSource magic = new DamageSource(new DamageType("magic", 0f));
    private final DamageSource wither = new DamageSource(new DamageType("wither", 0f));

    public DamageSource generic() { return generic; }
    public DamageSource onFire() { return onFire; }
    public DamageSource fall() { return fall; }
    public DamageSource magic() { return magic; }
    public DamageSource wither() { return wither; }
    public DamageSource playerAttack(Player player) { return new DamageSource(new DamageType("player", 0.1f), player); }
    public DamageSource thrown(Entity projectile, @Nullable Entity thrower) { return new DamageSource(new DamageType("thrown", 0.1f), projectile, thrower); }
    public DamageSource arrow(Entity arrow, @Nullable Entity owner) { return new DamageSource(new DamageType("arrow", 0.1f), arrow, owner); }
}
