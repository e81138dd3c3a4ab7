/*
 * Checks, against the mod loaded once in the static block, that loading filled the registers, that
 * the creative tab lists items in the expected order, that config defaults reach the code reading
 * them, and that the hat is worn and drawn. Every test reads global registries, configs or the
 * shared mod container, so a test that changes one must put it back, as the config test does. The
 * hat test uses TestWorld for the server half and a client level with the item renderer for the
 * drawing half.
 */
package com.valvatia.okadditions;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.valvatia.okadditions.block.custom.JumpPadBlock;
import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.entity.custom.TargetDummyEntity;
import com.valvatia.okadditions.event.CommonEventsGameBus;
import com.valvatia.okadditions.event.CommonEventsModBus;
import com.valvatia.okadditions.event.other.DamageNumberSpawnEvent;
import com.valvatia.okadditions.item.ModCreativeModeTab;
import com.valvatia.okadditions.item.ModItems;
import com.valvatia.okadditions.item.custom.OkHatItem;
import com.valvatia.okadditions.network.ModNetworking;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

/** Jobs 1 (load), 2 (creative tab), 3 (config) and 35 (hat), through the loaded mod. */
class LoadingTest {
    static {
        // The asserts below read registries and configs that only exist after loading, so this
        // runs before any test method.
        net.neoforged.fml.loading.StandInLauncher.load();
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(OkAdditions.MODID, path);
    }

    @Test
    void job1LoadFillsEveryRegisterAndTheClientRegistrations() {
        // One id from each register is checked, enough to show that register was attached and
        // filled.
        assertTrue(BuiltInRegistries.ITEM.containsKey(id("crowbar")) && BuiltInRegistries.ITEM.containsKey(id("shelf_cherry")));
        assertTrue(BuiltInRegistries.BLOCK.containsKey(id("jump_pad_diamond")));
        assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(id("cebollo")));
        assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(id("pedestal_be")));
        assertTrue(BuiltInRegistries.PARTICLE_TYPE.containsKey(id("spray_particle")));
        assertTrue(BuiltInRegistries.MOB_EFFECT.containsKey(id("trapped")));
        assertTrue(BuiltInRegistries.MENU.containsKey(id("shelf_menu")));
        // Exact counts: adding or removing a mod sound or network payload means changing the 4
        // here or below.
        assertEquals(4, BuiltInRegistries.SOUND_EVENT.keySet().stream().filter(k -> k.getNamespace().equals(OkAdditions.MODID)).count());
        // List equality checks order too, so the client config must be registered before the
        // server one.
        assertEquals(List.of(ModConfig.Type.CLIENT, ModConfig.Type.SERVER),
                OkAdditions.MOD_CONTAINER.getConfigs().stream().map(ModConfig::getType).toList());
        assertEquals(4, PayloadRegistrar.REGISTERED.keySet().stream().filter(k -> k.getNamespace().equals(OkAdditions.MODID)).count());
        // Both mod living entities must have default attributes registered, or their creation has
        // no attribute values to start from.
        assertNotNull(DefaultAttributes.getSupplier(ModEntities.TARGET_DUMMY.get()));
        assertNotNull(DefaultAttributes.getSupplier(ModEntities.CEBOLLO.get()));
        // A config screen factory must be registered on the mod container.
        assertTrue(OkAdditions.MOD_CONTAINER.getCustomExtension(IConfigScreenFactory.class).isPresent());
        // Subscribers that a dedicated server loads listen for no client-only event.
        for (Class<?> c : List.of(CommonEventsModBus.class, CommonEventsGameBus.class, DamageNumberSpawnEvent.class, ModNetworking.class))
            for (Method m : c.getDeclaredMethods())
                for (Class<?> type : m.getParameterTypes())
                    assertFalse(type.getName().startsWith("net.neoforged.neoforge.client"), m.toString());
    }

    @Test
    void job2TabListsEveryItemOnceInOrder() {
        // Item ids in the order the tab displays them.
        List<ResourceLocation> ids = ModCreativeModeTab.OK_ADDITIONS_TAB.get().getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem())).toList();
        // Equal only if no id appears twice, so an item added to the tab twice fails here.
        assertEquals(ids.size(), ids.stream().distinct().count());
        // The first three entries, in order.
        assertEquals(List.of(id("ultimate_measure"), id("crowbar"), id("spoon")), ids.subList(0, 3));
        // The last two entries, in order.
        assertEquals(List.of(id("dev_head"), id("cebollo_spawn_egg")), ids.subList(ids.size() - 2, ids.size()));
        // If pedestal were missing, indexOf gives -1 and get(0) returns ultimate_measure, so this
        // also fails then.
        assertEquals(id("shelf_oak"), ids.get(ids.indexOf(id("pedestal")) + 1));
        // tab_icon must not be listed as a tab item.
        assertFalse(ids.contains(id("tab_icon")));
    }

    @Test
    void job3ConfigDefaultsAreWhatTheJobsRead() {
        // Client defaults: damage numbers off in general but on for the target dummy.
        assertFalse(OkConfig.CLIENT.showDamageNumbers.get());
        assertTrue(OkConfig.CLIENT.showDamageNumbersDummy.get());
        // getPower reads the server config each call: the default gives 0.75, and after the set
        // below it gives 2.0.
        assertEquals(0.75, JumpPadBlock.JumpPadVariant.GOLD.getPower());
        OkConfig.SERVER.jumpPadForceGold.set(2.0);
        // The finally puts the default back even when the assert fails, so later tests still see
        // 0.75.
        try {
            assertEquals(2.0, JumpPadBlock.JumpPadVariant.GOLD.getPower());
        } finally {
            OkConfig.SERVER.jumpPadForceGold.set(0.75);
        }
    }

    @Test
    void job35HatIsWornWithoutArmorAndShownOnTheTargetDummy() {
        // A fresh world with the hat in the main hand; use() right-clicks it onto the head slot.
        TestWorld world = TestWorld.holding(ModItems.DEV_HEAD);
        world.use();
        assertTrue(world.player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.DEV_HEAD.get()));
        // The worn hat carries no attribute modifiers, so it gives no armour points.
        assertTrue(world.player.getItemBySlot(EquipmentSlot.HEAD).get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers().isEmpty());
        // The armour layer texture resolves to the mod's empty.png.
        assertEquals(id("textures/armor/empty.png"), ((OkHatItem) ModItems.DEV_HEAD.get()).getArmorTexture(
                world.player.getItemBySlot(EquipmentSlot.HEAD), world.player, EquipmentSlot.HEAD, (ArmorMaterial.Layer) null, false));

        Minecraft mc = Minecraft.getInstance();
        // The dummy lives in a fresh client level, apart from the server world above.
        TargetDummyEntity dummy = ModEntities.TARGET_DUMMY.get().create(new ClientLevel());
        dummy.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.DEV_HEAD.get()));
        // Cleared so only entries from this one render call are checked.
        mc.getItemRenderer().rendered.clear();
        mc.getEntityRenderDispatcher().render(dummy, 0, 0, 0, 0, 1, new PoseStack(), mc.renderBuffers().bufferSource(), 0);
        // Each rendered entry starts with the item id and slot; on failure the message shows the
        // whole list.
        assertTrue(mc.getItemRenderer().rendered.stream().anyMatch(s -> s.startsWith("okadditions:dev_head HEAD")),
                mc.getItemRenderer().rendered.toString());
    }
}
