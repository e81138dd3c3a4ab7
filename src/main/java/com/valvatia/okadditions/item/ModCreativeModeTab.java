/*
 * Registers one creative tab in the okadditions namespace, with the TAB_ICON item as its icon and
 * the mod's items and blocks listed in a fixed order grouped by comment headings. The tab goes
 * through a DeferredRegister, so it exists only after register has attached that register to an
 * event bus and registration runs. The icon and display lambdas run later, when the tab is built
 * and shown, and read the item and block suppliers at that point.
 */
package com.valvatia.okadditions.item;

import com.valvatia.okadditions.block.ModBlocks;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTab {
    /**
     * Entries created here are registered under the "okadditions" namespace, the same mod id the
     * event subscribers use.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TAB =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "okadditions");

    /**
     * The id becomes okadditions:ok_additions_tab, and the title is a translation key looked up in
     * the language files. The icon is a supplier, so TAB_ICON is only resolved when the tab is
     * drawn.
     */
    public static final Supplier<CreativeModeTab> OK_ADDITIONS_TAB = CREATIVE_MODE_TAB.register("ok_additions_tab",
            () -> CreativeModeTab.builder().icon(() -> new ItemStack(ModItems.TAB_ICON.get()))
                    .title(Component.translatable("creativetab.okadditions.ok_additions_tab"))
                    .displayItems((itemDisplayParameters, output) -> {

                        // tools
                        output.accept(ModItems.ULTIMATE_MEASURE);
                        // Items appear in the tab in the order accept is called, so moving a line
                        // moves the item.
                        output.accept(ModItems.CROWBAR);
                        output.accept(ModItems.SPOON);

                        // weapons
                        output.accept(ModItems.TOMAHAWK_WOODEN);
                        output.accept(ModItems.TOMAHAWK_STONE);
                        output.accept(ModItems.TOMAHAWK_IRON);
                        output.accept(ModItems.TOMAHAWK_GOLDEN);
                        output.accept(ModItems.TOMAHAWK_DIAMOND);
                        output.accept(ModItems.TOMAHAWK_BLAZING);
                        output.accept(ModItems.BOLA_STONE);
                        output.accept(ModItems.BOLA_IRON);
                        output.accept(ModItems.BOLA_NETHERITE);
                        output.accept(ModItems.FLASHBANG);
                        // The shield sits with the weapons even though it isn't thrown or fired.
                        output.accept(ModItems.LIGHTWEIGHT_SHIELD);

                        // tactical
                        output.accept(ModItems.PAINTBALL_GUN);
                        output.accept(ModItems.PAINTBALL_SLIME);
                        output.accept(ModItems.PAINTBALL_LEAD);
                        output.accept(ModItems.POTION_BALLISTA);
                        output.accept(ModItems.BINOCULARS);

                        // functional
                        output.accept(ModItems.DULL_PICKAXE);
                        output.accept(ModItems.SPRAY_CAN);
                        output.accept(ModItems.SPOTTER);
                        output.accept(ModItems.TAPE_MEASURE);
                        // The lasso listed here is the item whose hooked ropes LassoEventRenderer
                        // draws.
                        output.accept(ModItems.LASSO);

                        // instruments
                        output.accept(ModItems.FLUTE);
                        output.accept(ModItems.GUITAR_ACOUSTIC);
                        output.accept(ModItems.GUITAR_ELECTRIC);
                        output.accept(ModItems.BASS_ELECTRIC);
                        output.accept(ModItems.BANJO);
                        output.accept(ModItems.SYNTH);

                        // consumables
                        output.accept(ModItems.BROOM);
                        output.accept(ModItems.ICE_PACK);
                        output.accept(ModItems.WATER_BALLOON);
                        output.accept(ModItems.PAPER_PLANE);
                        output.accept(ModItems.BANANA_PEEL);
                        output.accept(ModItems.ENERGY_DRINK);
                        output.accept(ModItems.SMELLING_SALTS);
                        output.accept(ModItems.TOOL_LUBRICANT);
                        output.accept(ModItems.ANGRY_CHIP);

                        // resources & components
                        output.accept(ModItems.IRON_ROD);
                        // Crafting parts go in their own group, after the usable items.
                        output.accept(ModItems.HEADSTOCK);

                        // blocks & decoration
                        output.accept(ModBlocks.JUMP_PAD_GOLD);
                        output.accept(ModBlocks.JUMP_PAD_IRON);
                        output.accept(ModBlocks.JUMP_PAD_DIAMOND);
                        output.accept(ModBlocks.MOUNTED_LIGHT);
                        output.accept(ModItems.TARGET_DUMMY);
                        output.accept(ModBlocks.PEDESTAL);
                        // Each shelf is a supplier, so get() resolves it before it is added; the
                        // shelves appear in the map's own iteration order.
                        ModBlocks.SHELVES.values().forEach(shelf -> output.accept(shelf.get()));

                        output.accept(ModItems.DEV_HEAD);
                        // These two entries come last, after the blocks.
                        output.accept(ModItems.CEBOLLO_SPAWN_EGG);

                    }).build());

    /**
     * Attaches the deferred register to the given bus; without this call the tab never reaches the
     * registry and OK_ADDITIONS_TAB can't resolve.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TAB.register(eventBus);
    }
}
