/*
 * Physics-free marker entity that lives for a synced lifetime and then removes itself. Its marker
 * mode, offhand stack, indicator color and lifetime are synced fields so clients can render them,
 * and all four are written to and read from save data. The tick counter is not saved, so after a
 * reload the countdown restarts from zero.
 */
package com.valvatia.okadditions.entity.custom;

import com.valvatia.okadditions.item.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SpotlingEntity extends Entity {

    /**
     * Stored in save data under the key "variant".
     */
    private static final EntityDataAccessor<Integer> MARKER_MODE = SynchedEntityData.defineId(SpotlingEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<ItemStack> OFFHAND = SynchedEntityData.defineId(SpotlingEntity.class, EntityDataSerializers.ITEM_STACK);
    private static final EntityDataAccessor<Integer> INDICATOR_COLOR = SynchedEntityData.defineId(SpotlingEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> LIFETIME = SynchedEntityData.defineId(SpotlingEntity.class, EntityDataSerializers.INT);

    /**
     * Ticks lived so far, kept only in memory.
     */
    private int age;

    public SpotlingEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);

        this.noPhysics = true;
        this.age = 0;
    }

    public int getMarkerMode() {
        return this.entityData.get(MARKER_MODE);
    }

    public void setMarkerMode(int newMarkerMode) {
        this.entityData.set(MARKER_MODE, newMarkerMode);
    }

    /**
     * The stored offhand stack is shown only in mode 3 and only when non-empty; otherwise the
     * spotling item is rendered.
     */
    public ItemStack getItemToRender() {
        if (this.entityData.get(OFFHAND).isEmpty() || this.getMarkerMode() != 3) return new ItemStack(ModItems.SPOTLING.get());
        return this.entityData.get(OFFHAND);
    }

    public void setOffhand(ItemStack stack) {
        this.entityData.set(OFFHAND, stack);
    }

    public int getIndicatorColor() {
        return this.entityData.get(INDICATOR_COLOR);
    }

    public void setIndicatorColor(int color) {
        this.entityData.set(INDICATOR_COLOR, color);
    }

    public int getLifetime() {
        return this.entityData.get(LIFETIME);
    }

    public void setLifetime(int newLifetime) {
        this.entityData.set(LIFETIME, newLifetime);
    }

    @Override
    public void tick() {
        super.tick();
        this.age++;
        // With the default lifetime of 100, age reaches 101 on the 101st tick and the entity is
        // discarded then.
        if (this.age > getLifetime()) {
            this.discard();
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(MARKER_MODE, 0);
        builder.define(OFFHAND, ItemStack.EMPTY);
        builder.define(INDICATOR_COLOR, 0xFFFFFF);
        builder.define(LIFETIME, 100);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compoundTag) {
        // Missing integer keys read as 0, so a tag lacking max_lifetime yields a lifetime of 0 and
        // the entity is removed on its first tick.
        setMarkerMode(compoundTag.getInt("variant"));

        // Without an offhand entry the synced default, an empty stack, stays; an unreadable entry
        // parses to empty.
        if (compoundTag.contains("offhand")) {
            ItemStack stack = ItemStack.parseOptional(this.registryAccess(), compoundTag.getCompound("offhand"));
            this.setOffhand(stack);
        }
        this.setIndicatorColor(compoundTag.getInt("indicator_color"));
        this.setLifetime(compoundTag.getInt("max_lifetime"));
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compoundTag) {
        compoundTag.putInt("variant", this.getMarkerMode());

        // Empty stacks are not written, matching the contains check on load.
        if (!this.entityData.get(OFFHAND).isEmpty()) compoundTag.put("offhand",this.entityData.get(OFFHAND).save(this.registryAccess()));

        compoundTag.putInt("indicator_color", this.getIndicatorColor());
        compoundTag.putInt("max_lifetime", this.getLifetime());
    }
}
