package com.valvatia.okadditions.item.custom.consumable;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.NotNull;

/**
 * Cools the user down: a burning user is put out.
 */
public class IcePackItem extends OkConsumable {

    public IcePackItem(Item.Properties pProperties) {
        super(pProperties.stacksTo(16),
                "tooltip.okadditions.ice_pack");
    }

    @Override
    public @NotNull ItemStack finishUsingItem(@NotNull ItemStack pStack, @NotNull Level pLevel, @NotNull LivingEntity pLivingEntity) {
        // Any living user is cooled, not only players; the fizz plays only when a fire went out.
        if (!pLevel.isClientSide()) {
            if (pLivingEntity.isOnFire()) {
                pLevel.playSound(null, pLivingEntity.blockPosition(), SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.7f, 1.6f);
            }
            pLivingEntity.clearFire();
        }
        pStack.consume(1, pLivingEntity);

        return pStack.isEmpty() ? ItemStack.EMPTY : pStack;
    }
}
