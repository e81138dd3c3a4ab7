// Stand-in for Minecraft's DamageSources: factory for the damage sources of one level.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final DamageSource generic = new DamageSource(new DamageType("generic"));
    private final DamageSource onFire = new DamageSource(new DamageType("onFire"));
    private final DamageSource fall = new DamageSource(new DamageType("fall"));
    private final DamageSource magic = new DamageSource(new DamageType("magic"));
    private final DamageSource wither = new DamageSource(new DamageType("wither"));

    public DamageSource generic() { return generic; }
    public DamageSource onFire() { return onFire; }
    public DamageSource fall() { return fall; }
    public DamageSource magic() { return magic; }
    public DamageSource wither() { return wither; }
    public DamageSource playerAttack(Player player) { return new DamageSource(new DamageType("player"), player); }
    public DamageSource thrown(Entity projectile, @Nullable Entity thrower) { return new DamageSource(new DamageType("thrown"), projectile, thrower); }
    public DamageSource arrow(Entity arrow, @Nullable Entity owner) { return new DamageSource(new DamageType("arrow"), arrow, owner); }
}
