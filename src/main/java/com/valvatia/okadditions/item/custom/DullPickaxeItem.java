/*
 * A pickaxe that scales its mining speed on ore blocks by a configured multiplier. When a player
 * breaks a block with it on the server, it can also drop extra cobblestone, cobbled deepslate or
 * netherrack. The bonus is rolled once plus once per Fortune level, each roll against a configured
 * chance, and the number of successes sets the stack size. Which material drops depends on the
 * broken block or its ore tag. The parent mineBlock then always runs as normal.
 */
package com.valvatia.okadditions.item.custom;

import com.valvatia.okadditions.OkConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;

public class DullPickaxeItem extends PickaxeItem {
    public DullPickaxeItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        // The multiplier applies to whatever speed the tier gives. For example, a base speed of
        // 6.0 with a multiplier of 0.5 becomes 3.0 on any block tagged as an ore.
        float baseSpeed = super.getDestroySpeed(stack, state);
        if (state.is(Tags.Blocks.ORES)) {
            baseSpeed *= (float) OkConfig.SERVER.dullPickaxeOreMiningSpeed.getAsDouble();
        }
        return baseSpeed;
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miningEntity) {
        if (!level.isClientSide() && miningEntity instanceof Player player) {
            // This reads the Fortune level from the stack's enchantment component and gets 0 when
            // the stack has no enchantments.
            int fortuneLevel = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
                    .getLevel(level.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(Enchantments.FORTUNE));
            double chance = OkConfig.SERVER.dullPickaxeBaseCobbleChance.getAsDouble();
            int amount = 0;

            // Fortune increases the chance
            for (int i = 0; i < 1 + fortuneLevel; ++i) {
                if (player.getRandom().nextDouble() < chance) ++amount;
            }

            if (amount > 0) {
                // The checks run in order: plain stone and stone ores first, then deepslate, then
                // netherrack ores. Any other block drops nothing, even if some rolls succeeded.
                if (state.is(Blocks.STONE) || state.is(Tags.Blocks.ORES_IN_GROUND_STONE)) {
                    Block.popResource(level, pos, new ItemStack(Items.COBBLESTONE, amount));
                }
                else if (state.is(Blocks.DEEPSLATE) || state.is(Tags.Blocks.ORES_IN_GROUND_DEEPSLATE)) {
                    Block.popResource(level, pos, new ItemStack(Items.COBBLED_DEEPSLATE, amount));
                }
                else if (state.is(Tags.Blocks.ORES_IN_GROUND_NETHERRACK)) {
                    Block.popResource(level, pos, new ItemStack(Items.NETHERRACK, amount));
                }
            }
        }
        // Whatever the bonus roll did, the normal parent handling still runs for every break.
        return super.mineBlock(stack, level, state, pos, miningEntity);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.okadditions.dull_pickaxe").withStyle(ChatFormatting.GRAY));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
