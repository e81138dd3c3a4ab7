// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: mods append items to a built tab.
package net.neoforged.neoforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent, CreativeModeTab.Output {
    private final CreativeModeTab tab;
    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey, CreativeModeTab.ItemDisplayParameters parameters) {
        this.tab = tab;
    }
    /**
     * Ignores visibility; NeoForge uses it to choose tab or search listing.
     */
    public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        if (tab.getDisplayItems().stream().anyMatch(s -> ItemStack.isSameItemSameComponents(s, stack)))
            throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a Creative Mode Tab: " + tab.getDisplayName().getString());
        tab.getDisplayItems().add(stack);
    }
}
