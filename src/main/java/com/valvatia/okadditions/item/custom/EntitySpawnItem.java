package com.valvatia.okadditions.item.custom;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Places one entity of the given type against the clicked face, facing the player, like an armor
 * stand. Shows two grey tooltip lines.
 */
public class EntitySpawnItem extends Item {
    /**
     * A supplier, so the item can be built before the entity type is registered.
     */
    private final Supplier<? extends EntityType<?>> entityType;
    private final String tooltip1;
    private final String tooltip2;

    public EntitySpawnItem(Properties properties, Supplier<? extends EntityType<?>> entityType, String tooltip1, String tooltip2) {
        super(properties);
        this.entityType = entityType;
        this.tooltip1 = tooltip1;
        this.tooltip2 = tooltip2;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        // The client only reports success; the entity is created on the server.
        if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.SUCCESS;

        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        Entity entity = entityType.get().create(serverLevel);
        if (entity == null) return InteractionResult.FAIL;

        // Turned to face the player, snapped to 45 degree steps as an armor stand is.
        float yaw = Mth.floor((Mth.wrapDegrees(context.getRotation() - 180.0F) + 22.5F) / 45.0F) * 45.0F;
        entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yaw, 0.0F);
        serverLevel.addFreshEntity(entity);
        level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), SoundEvents.ARMOR_STAND_PLACE, SoundSource.BLOCKS, 0.75F, 0.8F);

        // consume leaves the stack alone for players in creative.
        context.getItemInHand().consume(1, context.getPlayer());
        return InteractionResult.CONSUME;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable(tooltip1).withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable(tooltip2).withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
