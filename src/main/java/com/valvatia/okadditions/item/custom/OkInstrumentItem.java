/*
 * A single-stack instrument item with a dye color. Using it on the client toggles an instrument
 * mode in the input handler. Notes are played through playNote, which only acts on the server and
 * plays the item's sound at the player's position with the pitch it is given. The tooltip adds a
 * dyeable line, tinted with the stack's current color, only when the item was built as dyeable.
 */
package com.valvatia.okadditions.item.custom;

import com.valvatia.okadditions.event.input.OkInstrumentInputHandler;
import com.valvatia.okadditions.util.ModDyeable;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class OkInstrumentItem extends Item implements ModDyeable {
    /**
     * The supplier is resolved inside playNote, so the sound event is only looked up when a note
     * is played.
     */
    private final Supplier<SoundEvent> instrumentSound;
    /**
     * This value is returned by getDefaultColor to meet the ModDyeable contract.
     */
    private final int defaultColor;
    /**
     * This flag only controls the tooltip line. The class implements ModDyeable whatever its
     * value.
     */
    private final boolean isActuallyDyeable;

    public OkInstrumentItem(Properties properties, Supplier<SoundEvent> instrumentSound, int defaultColor, boolean isActuallyDyeable) {
        super(properties.stacksTo(1));
        this.instrumentSound = instrumentSound;
        this.defaultColor = defaultColor;
        this.isActuallyDyeable = isActuallyDyeable;
    }

    @Override
    public int getDefaultColor() {
        return this.defaultColor;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        // Only the client toggles the mode. Both sides return success with the held stack.
        if (level.isClientSide) {
            OkInstrumentInputHandler.toggleInstrumentMode();
        }
        return InteractionResultHolder.success(player.getItemInHand(usedHand));
    }

    public void playNote(Player player, float pitch) {
        // On the client this does nothing. On the server, the null excluded player means every
        // nearby listener hears the note, including the player who played it.
        if (!player.level().isClientSide) {
            player.level().playSound(
                    null, // Do not exclude anyone
                    player.getX(), player.getY(), player.getZ(), // Sound source
                    instrumentSound.get(), // Sound event
                    SoundSource.PLAYERS, 1.0f, pitch); // Volume and pitch
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.translatable("tooltip.okadditions.instrument").withStyle(ChatFormatting.GRAY));
        if (isActuallyDyeable) {
            // The line is colored with the value getColor returns for this stack.
            tooltipComponents.add(Component.translatable("tooltip.okadditions.dyeable").withColor(this.getColor(stack)));
        }
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
