package com.valvatia.okadditions.screen;

import com.valvatia.okadditions.screen.custom.PedestalMenu;
import com.valvatia.okadditions.screen.custom.ShelfMenu;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Menu types built with IMenuTypeExtension, so the client menu is made from the extra data the
 * server sends when it opens the menu (the block position).
 */
public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(BuiltInRegistries.MENU, "okadditions");

    public static final Supplier<MenuType<PedestalMenu>> PEDESTAL_MENU = MENUS.register("pedestal_menu",
            () -> IMenuTypeExtension.create(PedestalMenu::new));

    public static final Supplier<MenuType<ShelfMenu>> SHELF_MENU = MENUS.register("shelf_menu",
            () -> IMenuTypeExtension.create(ShelfMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
