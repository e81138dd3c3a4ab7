/*
 * Serves as the mod's entry point: the loader constructs this class with the mod event bus and
 * container. The constructor stores the container, hands the bus to every content holder,
 * registers itself on the game event bus and registers the client and server config specs. The
 * nested client-only subscriber then uses the registered entries to attach renderers, screens,
 * particle providers, item tints, arm poses and the config screen. Its setup handler reads the
 * stored container, so the constructor must run before client setup fires.
 */
package com.valvatia.okadditions;

import com.mojang.logging.LogUtils;
import com.valvatia.okadditions.block.ModBlockEntities;
import com.valvatia.okadditions.block.ModBlocks;
import com.valvatia.okadditions.block.entity.client.JumpPadRenderer;
import com.valvatia.okadditions.block.entity.client.PedestalRenderer;
import com.valvatia.okadditions.block.entity.client.ShelfRenderer;
import com.valvatia.okadditions.effect.ModEffects;
import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.entity.client.CebolloRenderer;
import com.valvatia.okadditions.entity.client.GunProjectileRenderer;
import com.valvatia.okadditions.entity.client.SpotlingRenderer;
import com.valvatia.okadditions.entity.client.TargetDummyRenderer;
import com.valvatia.okadditions.entity.client.ThrownBananaPeelRenderer;
import com.valvatia.okadditions.entity.client.ThrownPaperPlaneRenderer;
import com.valvatia.okadditions.entity.client.ThrownTomahawkRenderer;
import com.valvatia.okadditions.item.ModCreativeModeTab;
import com.valvatia.okadditions.item.ModItems;
import com.valvatia.okadditions.particle.ModParticles;
import com.valvatia.okadditions.particle.SprayParticle;
import com.valvatia.okadditions.screen.ModMenuTypes;
import com.valvatia.okadditions.screen.custom.PedestalScreen;
import com.valvatia.okadditions.screen.custom.ShelfScreen;
import com.valvatia.okadditions.util.ModArmorMaterials;
import com.valvatia.okadditions.util.ModCustomHoldItem;
import com.valvatia.okadditions.util.ModDyeable;
import com.valvatia.okadditions.util.ModItemProperties;
import com.valvatia.okadditions.util.ModSounds;
import com.valvatia.okadditions.util.component.ModDataComponents;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.util.FastColor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.slf4j.Logger;

/**
 * The loader matches this annotation's id against the declared mod id and calls the constructor
 * below once.
 */
@Mod(OkAdditions.MODID)
public class OkAdditions {

    public static final String MODID = "okadditions";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Static and non-final because it can only be assigned inside the constructor; it stays null
     * until then, and onClientSetup relies on it being set.
     */
    public static ModContainer MOD_CONTAINER;

    public OkAdditions(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        // Registering the instance makes the event bus scan its non-static @SubscribeEvent
        // methods, which is how onServerStarting is reached; without this line it would never run.
        NeoForge.EVENT_BUS.register(this);

        MOD_CONTAINER = modContainer;

        // Each holder receives the mod bus so its entries can be registered. The client handlers
        // below resolve those entries with get(), so every holder they use must be registered
        // here.
        ModCreativeModeTab.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModEntities.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModParticles.register(modEventBus);
        ModDataComponents.register(modEventBus);
        ModEffects.register(modEventBus);
        ModSounds.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModArmorMaterials.register(modEventBus);

        modEventBus.addListener(this::addCreative); // Tab contents

        // Reading these fields triggers OkConfig's static initialiser, which builds both specs.
        // The configuration screen registered in onClientSetup works from this container's
        // registered configs.
        modContainer.registerConfig(ModConfig.Type.CLIENT, OkConfig.CLIENT_SPEC);
        modContainer.registerConfig(ModConfig.Type.SERVER, OkConfig.SERVER_SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {

    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {}

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {}

    /**
     * Limited to the physical client, so the renderer and screen classes it references are never
     * loaded on a dedicated server.
     */
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    static class ClientModEvents {
        @SubscribeEvent
        static void onClientSetup(FMLClientSetupEvent event) {
            // The factory builds a fresh ConfigurationScreen each time the mod's config button is
            // pressed, passing the parent screen to return to on close.
            MOD_CONTAINER.registerExtensionPoint(IConfigScreenFactory.class,
                    (mc, parent) -> new ConfigurationScreen(MOD_CONTAINER, parent));
            ModItemProperties.addCustomItemProperties();

            // Entities given ThrownItemRenderer are drawn as their item's flat sprite, which needs
            // the entity type to supply an item. The others use dedicated renderer classes.
            EntityRenderers.register(ModEntities.TOMAHAWK.get(), ThrownTomahawkRenderer::new);
            EntityRenderers.register(ModEntities.BOLA.get(), ThrownItemRenderer::new);
            EntityRenderers.register(ModEntities.SPOTLING.get(), SpotlingRenderer::new);
            EntityRenderers.register(ModEntities.FLASHBANG.get(), ThrownItemRenderer::new);
            EntityRenderers.register(ModEntities.TARGET_DUMMY.get(), TargetDummyRenderer::new);
            EntityRenderers.register(ModEntities.WATER_BALLOON.get(), ThrownItemRenderer::new);
            EntityRenderers.register(ModEntities.PAPER_PLANE.get(), ThrownPaperPlaneRenderer::new);
            EntityRenderers.register(ModEntities.BANANA_PEEL.get(), ThrownBananaPeelRenderer::new);
            EntityRenderers.register(ModEntities.PAINTBALL.get(), GunProjectileRenderer::new);
            EntityRenderers.register(ModEntities.LASSO.get(), ThrownItemRenderer::new);
            EntityRenderers.register(ModEntities.CEBOLLO.get(), CebolloRenderer::new);
            EntityRenderers.register(ModEntities.POTION_BALLISTA.get(), ThrownItemRenderer::new);
        }
        @SubscribeEvent
        public static void registerEntityLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        }
        @SubscribeEvent
        public static void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Block entity types are paired with their renderers here, in the registration event,
            // rather than in client setup.
            event.registerBlockEntityRenderer(ModBlockEntities.JUMP_PAD_BE.get(), JumpPadRenderer::new);
            event.registerBlockEntityRenderer(ModBlockEntities.PEDESTAL_BE.get(), PedestalRenderer::new);
            event.registerBlockEntityRenderer(ModBlockEntities.SHELF_BE.get(), ShelfRenderer::new);
        }
        @SubscribeEvent
        public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
            // The sprite set comes from the particle's definition, and the provider receives it to
            // pick textures for each spawned spray particle.
            event.registerSpriteSet(ModParticles.SPRAY_PARTICLE.get(), SprayParticle.Provider::new);
        }
        @SubscribeEvent
        public static void registerScreens(RegisterMenuScreensEvent event) {
            // Each menu type is paired with the screen the client opens when that menu is sent, so
            // the pedestal and shelf menus need a matching entry here.
            event.register(ModMenuTypes.PEDESTAL_MENU.get(), PedestalScreen::new);
            event.register(ModMenuTypes.SHELF_MENU.get(), ShelfScreen::new);
        }
        @SubscribeEvent
        public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
            // The dyeable layer (getTintIndex) takes the stack's colour; every other layer stays
            // white.
            for (DeferredHolder<Item, ? extends Item> entry : ModItems.ITEMS.getEntries()) {
                // Only items implementing ModDyeable get a colour handler; all other mod items
                // keep their untinted textures.
                if (entry.get() instanceof ModDyeable dyeable) {
                    // The opaque call forces the alpha byte to 0xFF, so a stored colour of
                    // 0x3366CC becomes 0xFF3366CC. Returning 0xFFFFFFFF for other layers
                    // multiplies their texture by white, which leaves it unchanged.
                    event.register((stack, tintIndex) -> tintIndex == dyeable.getTintIndex()
                            ? FastColor.ARGB32.opaque(dyeable.getColor(stack)) : 0xFFFFFFFF, entry.get());
                }
            }
        }
        @SubscribeEvent
        public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
            // Hands each custom-hold item's arm pose to the player model, e.g. the paintball gun
            // held with both arms.
            for (DeferredHolder<Item, ? extends Item> entry : ModItems.ITEMS.getEntries()) {
                if (entry.get() instanceof ModCustomHoldItem holdItem) {
                    // Only getArmPose is overridden. The pose comes from the item alone and is the
                    // same whatever the entity, hand or stack.
                    event.registerItem(new IClientItemExtensions() {
                        @Override
                        public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                            return holdItem.getArmPose();
                        }
                    }, entry.get());
                }
            }
        }
    }
}
