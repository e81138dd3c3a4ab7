/*
 * Paints short-lived coloured particles onto the block face the player aims at while use is held,
 * wearing down the can's durability. The spray size is a step from 1 to 4 kept on the stack. A
 * crouch-use cycles it on the server, and onUseTick skips spraying while crouching, so crouching
 * acts only as the size selector. Each server use tick emits one sized spray particle and three
 * small dust particles in the stack's dye colour. It plays a hiss every 5 ticks and takes one
 * point of damage every 12 ticks.
 */
package com.valvatia.okadditions.item.custom;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.particle.SprayParticleOption;
import com.valvatia.okadditions.util.ModDyeable;
import com.valvatia.okadditions.util.component.ModDataComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class SprayCanItem extends Item implements ModDyeable {
    /**
     * Size per step, so steps 1 to 4 give sizes 0.025, 0.05, 0.075 and 0.1.
     */
    private final float SPRAY_STEP = 0.025f;
    /**
     * Highest step; the next crouch-use after it wraps back to 1.
     */
    private final int SPRAY_MAX_STEP = 4;

    public SprayCanItem(Item.Properties properties) {
        // A single can with 480 durability at one point per 12 ticks lasts 5760 ticks (288
        // seconds) of spraying at blocks.
        super(properties.stacksTo(1).durability(480));
    }

    @Override
    public int getTintIndex() {
        // Reports 1 as this item's tint index in place of the inherited value.
        return 1;
    }

    private int getSprayStep(ItemStack stack) {
        // A stack without the component uses step 2, which gives size 0.05.
        Integer step = stack.get(ModDataComponents.SPRAY_STEP);
        return (step != null) ? step : 2;
    }

    private void setSprayStep(ItemStack stack, int step) {
        stack.set(ModDataComponents.SPRAY_STEP, step);
    }

    private float getSpraySize(ItemStack stack) {
        return getSprayStep(stack) * SPRAY_STEP;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        if (!level.isClientSide && player.isCrouching()) {
            ItemStack stack = player.getItemInHand(usedHand);
            // From step 4 this gives 5, which is above the maximum and resets to 1.
            int step = getSprayStep(stack) + 1;
            if (step > SPRAY_MAX_STEP) step = 1;
            setSprayStep(stack, step);
            player.displayClientMessage(Component.translatable("message.okadditions.spray_can_size").append(Integer.toString(this.getSprayStep(stack))),true);
            level.playSound(null, player.blockPosition(), SoundEvents.UI_BUTTON_CLICK.value(), SoundSource.PLAYERS, 0.5f, 1.5f);
        }
        // Called on every use, crouched or not and on both sides, so holding the button always
        // starts onUseTick. Ticks while crouching return early there.
        player.startUsingItem(usedHand);
        return super.use(level, player, usedHand);
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (!(entity instanceof Player player)) return;
        if (player.isCrouching()) return;

        // Picks up to 5 blocks from the eyes with partial tick 0, without hitting fluids.
        HitResult hitResult = player.pick(5.0D, 0.0F, false);

        if (hitResult.getType() == HitResult.Type.BLOCK && hitResult instanceof BlockHitResult blockHit) {
            if (level instanceof ServerLevel serverLevel) {
                Vec3 hitPos = hitResult.getLocation();
                Direction face = blockHit.getDirection();
                // Nudges the point 0.01 off the face along its normal so the particles sit just
                // outside the block surface.
                Vec3 spawnPos = hitPos.add(face.getStepX() * 0.01, face.getStepY() * 0.01, face.getStepZ() * 0.01);
                int rgb = this.getColor(stack);
                // Unpacks 0xRRGGBB into 0–1 floats; for example 0xFF8000 gives r=1.0, g≈0.502 and
                // b=0.0.
                float r = ((rgb >> 16) & 0xFF) / 255.0f;
                float g = ((rgb >> 8) & 0xFF) / 255.0f;
                float b = (rgb & 0xFF) / 255.0f;

                serverLevel.sendParticles(new SprayParticleOption(r, g, b, this.getSpraySize(stack), OkConfig.SERVER.sprayParticleLifetime.getAsInt()), spawnPos.x, spawnPos.y, spawnPos.z, 1, 0.0, 0.0, 0.0, 0.0);

                // Scatters three dust particles within ±0.075 on the axes that lie in the face.
                // The offset on the face's normal axis is zeroed so the dust stays in the same
                // plane as the spray.
                for (int i = 0; i < 3; i++) {
                    double offsetX = (level.random.nextDouble() - 0.5) * 0.15;
                    double offsetY = (level.random.nextDouble() - 0.5) * 0.15;
                    double offsetZ = (level.random.nextDouble() - 0.5) * 0.15;
                    if (face.getStepX() != 0) offsetX = 0;
                    if (face.getStepY() != 0) offsetY = 0;
                    if (face.getStepZ() != 0) offsetZ = 0;

                    serverLevel.sendParticles(
                            new DustParticleOptions(new Vector3f(r, g, b), 0.3f),
                            spawnPos.x + offsetX, spawnPos.y + offsetY, spawnPos.z + offsetZ,
                            1, 0.0, 0.0, 0.0, 0.0
                    );
                }

                // remainingUseDuration counts down by one each tick from 32000, so the modulo
                // gives a steady sound every 5 ticks.
                if (remainingUseDuration % 5 == 0) {
                    level.playSound(null, blockHit.getBlockPos(), SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.2f, 1.8f);
                }

                // Players with infinite materials, such as in creative mode, never wear the can
                // down.
                if (remainingUseDuration % 12 == 0 && !player.hasInfiniteMaterials()) {
                    stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(player.getUsedItemHand()));
                }
            }
        }
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 32000 ticks is about 26 minutes, so spraying lasts until the button is released or the
        // can breaks.
        return 32000; // just a long number
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        // Holds the can in the bow-drawing pose while spraying.
        return UseAnim.BOW;
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // The configured particle lifetime is passed as the translation argument.
        tooltipComponents.add(Component.translatable("tooltip.okadditions.spray_can", OkConfig.SERVER.sprayParticleLifetime.getAsInt()).withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("tooltip.okadditions.spray_can_size").withStyle(ChatFormatting.GRAY));
        // Shows the current step, then a full-block character tinted with the dye colour as a
        // colour swatch.
        tooltipComponents.add(Component.translatable("tooltip.okadditions.size").withStyle(ChatFormatting.GRAY)
                .append(Integer.toString(this.getSprayStep(itemStack)))
                .append(" | ").append(Component.translatable("tooltip.okadditions.dyed"))
                .append(Component.literal("\u2588").withStyle(style -> style.withColor(this.getColor(itemStack)))));
        super.appendHoverText(itemStack, tooltipContext, tooltipComponents, tooltipFlag);
    }
}
