/*
 * Places a coloured marker entity on the block the player looks at and lets the player pick the
 * marker's mode. A crouch-use on the server advances a mode number stored on the stack (0 look, 1
 * danger, 2 mine, 3 offhand). A plain use raycasts up to 96 blocks and spawns a spotling set up
 * from the stack and the off-hand item. It then rings a bell and starts the configured cooldown.
 * The tooltip reads the same mode number to name it.
 */
package com.valvatia.okadditions.item.custom;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.entity.custom.SpotlingEntity;
import com.valvatia.okadditions.util.ModDyeable;
import com.valvatia.okadditions.util.component.ModDataComponents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class SpotterItem extends Item implements ModDyeable {

    public SpotterItem(Item.Properties properties) {
        // Forces a stack size of one regardless of the properties passed in.
        super(properties.stacksTo(1));
    }

    /**
     * Returns mode 0 (look) while the stack has no MARKER_MODE component.
     */
    public int getMarkerMode(ItemStack stack) {
        return stack.getOrDefault(ModDataComponents.MARKER_MODE, 0);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);

        if (player.isCrouching()) {
            if (!level.isClientSide) {
                // Cycles 0→1→2→3→0. update seeds an absent component with 0, so a fresh spotter
                // moves to 1 (danger) on its first crouch-use.
                stack.update(ModDataComponents.MARKER_MODE, 0, mode -> (mode + 1) % 4);
                // Maps the mode to a translation-key suffix; any value outside 1–3 shows as look.
                String variant = switch (getMarkerMode(stack)) {
                    case 1 -> "danger";
                    case 2 -> "mine";
                    case 3 -> "offhand";
                    default -> "look";
                };
                // Passing true shows the message in the action bar rather than in chat.
                player.displayClientMessage(Component.translatable("message.okadditions.spotter_mode."+variant),true);
                level.playSound(null, player.blockPosition(), SoundEvents.UI_BUTTON_CLICK.value(), SoundSource.PLAYERS, 0.5f, 1.5f);
            }
            // Returns success on both sides, so a crouch-use never goes on to spawn a marker.
            return InteractionResultHolder.success(stack);
        }

        if (!level.isClientSide) {
            Vec3 eyePos = player.getEyePosition(1f);
            Vec3 lookVec = player.getLookAngle();
            // Ray end point is 96 blocks from the eyes along the look direction.
            Vec3 endPos = eyePos.add(lookVec.scale(96));

            // Uses block outline shapes and ignores fluids, so aiming through water lands on the
            // block beyond it.
            BlockHitResult hitResult = level.clip(new ClipContext(eyePos, endPos, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
            if (hitResult.getType() == HitResult.Type.BLOCK) {
                Vec3 targetPos = hitResult.getLocation();
                Vec3 normal = Vec3.atLowerCornerOf(hitResult.getDirection().getNormal());
                // Pushes the spawn point 0.33 blocks out along the hit face's normal. For example,
                // hitting the top of a block at y=64.0 puts the marker at y=64.33, in front of the
                // face rather than inside the block.
                Vec3 spawnPos = targetPos.add(normal.scale(0.33f));

                var spotling = new SpotlingEntity(ModEntities.SPOTLING.get(), level);
                spotling.moveTo(spawnPos.x, spawnPos.y, spawnPos.z);
                spotling.setMarkerMode(getMarkerMode(stack));
                spotling.setOffhand(player.getOffhandItem());
                spotling.setIndicatorColor(this.getColor(stack));
                // The config value is in seconds and the entity counts ticks, so 30 becomes 600.
                spotling.setLifetime(OkConfig.SERVER.spotlingLifetime.getAsInt() * 20);

                level.addFreshEntity(spotling);

                // In offhand mode with an empty off hand, the marker still spawns. The player also
                // gets a warning and a lower bell (pitch 0.9 instead of 1.2).
                if (this.getMarkerMode(stack) == 3 && player.getOffhandItem().isEmpty()) {
                    player.displayClientMessage(Component.translatable("message.okadditions.spotter_mode.offhand.empty"),true);
                    level.playSound(null, spawnPos.x, spawnPos.y, spawnPos.z,  SoundEvents.NOTE_BLOCK_BELL.value(), SoundSource.PLAYERS, 2.5f, 0.9f);
                } else {
                    level.playSound(null, spawnPos.x, spawnPos.y, spawnPos.z,  SoundEvents.NOTE_BLOCK_BELL.value(), SoundSource.PLAYERS, 2.5f, 1.2f);
                }
                // Cooldown starts only after a marker spawns; a raycast that misses costs nothing.
                player.getCooldowns().addCooldown(this, OkConfig.SERVER.spotterUseCooldown.getAsInt());
                return InteractionResultHolder.success(stack);
            }
        }
        // Reached on the client and on a server-side miss, with no marker spawned and no cooldown.
        return InteractionResultHolder.success(stack);
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext tooltipContext, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.okadditions.spotter").withStyle(ChatFormatting.GRAY));
        String variant = switch (getMarkerMode(itemStack)) {
            case 1 -> "danger";
            case 2 -> "mine";
            case 3 -> "offhand";
            default -> "look";
        };
        tooltipComponents.add(Component.translatable("message.okadditions.spotter_mode."+variant).withStyle(ChatFormatting.GRAY));
        // This line is tinted with the stack's current dye colour.
        tooltipComponents.add(Component.translatable("tooltip.okadditions.dyeable").withColor(this.getColor(itemStack)));
        super.appendHoverText(itemStack, tooltipContext, tooltipComponents, tooltipFlag);
    }
}
