/*
 * Registers the mod's items under the "okadditions" namespace through one deferred register. Each
 * static field holds a handle whose supplier builds its item only when the register fires during
 * registry setup. Because of this, item classes and the entity, sound and tier objects they
 * reference are not constructed when this class loads. The register must be attached to the mod
 * event bus through register before that phase. Two anonymous subclasses add a gray translated
 * line ahead of the normal tooltip.
 */
package com.valvatia.okadditions.item;

import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.item.custom.AngryChipItem;
import com.valvatia.okadditions.item.custom.BinocularsItem;
import com.valvatia.okadditions.item.custom.BroomItem;
import com.valvatia.okadditions.item.custom.CraftingMaterialItem;
import com.valvatia.okadditions.item.custom.CrowbarItem;
import com.valvatia.okadditions.item.custom.DullPickaxeItem;
import com.valvatia.okadditions.item.custom.EntitySpawnItem;
import com.valvatia.okadditions.item.custom.LightweightShieldItem;
import com.valvatia.okadditions.item.custom.OkHatItem;
import com.valvatia.okadditions.item.custom.OkInstrumentItem;
import com.valvatia.okadditions.item.custom.PaintballGunItem;
import com.valvatia.okadditions.item.custom.PaintballItem;
import com.valvatia.okadditions.item.custom.PotionBallistaItem;
import com.valvatia.okadditions.item.custom.SpoonItem;
import com.valvatia.okadditions.item.custom.SpotlingItem;
import com.valvatia.okadditions.item.custom.SpotterItem;
import com.valvatia.okadditions.item.custom.SprayCanItem;
import com.valvatia.okadditions.item.custom.TapeMeasureItem;
import com.valvatia.okadditions.item.custom.TomahawkItem;
import com.valvatia.okadditions.item.custom.UltimateMeasureItem;
import com.valvatia.okadditions.item.custom.consumable.EnergyDrinkItem;
import com.valvatia.okadditions.item.custom.consumable.IcePackItem;
import com.valvatia.okadditions.item.custom.consumable.SmellingSaltsItem;
import com.valvatia.okadditions.item.custom.consumable.ToolLubricantItem;
import com.valvatia.okadditions.item.custom.throwable.BananaPeelItem;
import com.valvatia.okadditions.item.custom.throwable.BolaItem;
import com.valvatia.okadditions.item.custom.throwable.FlashbangItem;
import com.valvatia.okadditions.item.custom.throwable.LassoItem;
import com.valvatia.okadditions.item.custom.throwable.PaperPlaneItem;
import com.valvatia.okadditions.item.custom.throwable.WaterBalloonItem;
import com.valvatia.okadditions.util.ModSounds;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Shared register for every field below; its namespace prefixes each registry name, so "spoon"
     * becomes okadditions:spoon.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("okadditions");

    /**
     * Item with no behaviour of its own beyond one extra tooltip line, built inline as an
     * anonymous subclass instead of a dedicated class.
     */
    public static final DeferredItem<Item> TAB_ICON = ITEMS.register("tab_icon",
            () -> new Item(new Item.Properties()) {
                @Override
                public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
                    // Added before calling super, so this gray line sits above any lines the base
                    // class appends.
                    tooltipComponents.add(Component.translatable("tooltip.okadditions.tab_icon").withStyle(ChatFormatting.GRAY));
                    super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
                }
            });

    // -- TOOLS --

    public static final DeferredItem<Item> CROWBAR = ITEMS.register("crowbar", CrowbarItem::new);

    /**
     * The handle is typed to AxeItem, which only compiles because UltimateMeasureItem is an
     * AxeItem subtype, so callers get it without a cast; no Item.Properties are set here.
     */
    public static final DeferredItem<AxeItem> ULTIMATE_MEASURE = ITEMS.register("ultimate_measure",
            UltimateMeasureItem::new);

    /**
     * The tier is iron, but the attribute modifiers come separately from
     * SpoonItem.createAttributes and are not computed here from the tier.
     */
    public static final DeferredItem<SwordItem> SPOON = ITEMS.register("spoon",
            () -> new SpoonItem(Tiers.IRON, new Item.Properties()
                    .attributes(SpoonItem.createAttributes())
            ));

    /**
     * The six tomahawks share one class and differ only by the vanilla tier and the int and float
     * handed to TomahawkItem's constructor.
     */
    public static final DeferredItem<Item> TOMAHAWK_WOODEN = ITEMS.register("tomahawk_wooden",
            () -> new TomahawkItem(Tiers.WOOD, 4, -2.9F));
    public static final DeferredItem<Item> TOMAHAWK_STONE = ITEMS.register("tomahawk_stone",
            () -> new TomahawkItem(Tiers.STONE, 4, -2.8F));
    public static final DeferredItem<Item> TOMAHAWK_IRON = ITEMS.register("tomahawk_iron",
            () -> new TomahawkItem(Tiers.IRON, 4, -2.7F));
    public static final DeferredItem<Item> TOMAHAWK_GOLDEN = ITEMS.register("tomahawk_golden",
            () -> new TomahawkItem(Tiers.GOLD, 4, -2.5F));
    /**
     * The diamond variant is the only tomahawk passing 3 instead of 4.
     */
    public static final DeferredItem<Item> TOMAHAWK_DIAMOND = ITEMS.register("tomahawk_diamond",
            () -> new TomahawkItem(Tiers.DIAMOND, 3, -2.6F));
    /**
     * The blazing variant reuses the netherite tier; there is no separate tier object for it.
     */
    public static final DeferredItem<Item> TOMAHAWK_BLAZING = ITEMS.register("tomahawk_blazing",
            () -> new TomahawkItem(Tiers.NETHERITE, 4, -2.6F));

    public static final DeferredItem<Item> BINOCULARS = ITEMS.register("binoculars",
            () -> new BinocularsItem(new Item.Properties()));
    public static final DeferredItem<Item> ICE_PACK = ITEMS.register("ice_pack",
            () -> new IcePackItem(new Item.Properties()));
    /**
     * The custom DULL tier drives both the item and its modifiers: vanilla createAttributes adds
     * the tier's 2.0 bonus to 0.5, giving a 2.5 damage modifier (3.5 total against the player's
     * base 1) and attack speed 4 − 2.7 = 1.3.
     */
    public static final DeferredItem<Item> DULL_PICKAXE = ITEMS.register("dull_pickaxe",
            () -> new DullPickaxeItem(ModTiers.DULL, new Item.Properties()
                    .attributes(PickaxeItem.createAttributes(ModTiers.DULL, 0.5F, -2.7F))
            ));

    // -- CRAFTING MATERIALS--
    public static final DeferredItem<Item> IRON_ROD = ITEMS.register("iron_rod",
            () -> new CraftingMaterialItem(new Item.Properties()));
    /**
     * The three bolas share BolaItem and differ only by the variant enum value passed in.
     */
    public static final DeferredItem<Item> BOLA_STONE = ITEMS.register("bola_stone",
            () -> new BolaItem(new Item.Properties(), BolaItem.BolaVariant.STONE));
    public static final DeferredItem<Item> BOLA_IRON = ITEMS.register("bola_iron",
            () -> new BolaItem(new Item.Properties(), BolaItem.BolaVariant.IRON));
    public static final DeferredItem<Item> BOLA_NETHERITE = ITEMS.register("bola_netherite",
            () -> new BolaItem(new Item.Properties(), BolaItem.BolaVariant.NETHERITE));
    public static final DeferredItem<Item> SPRAY_CAN = ITEMS.register("spray_can",
            () -> new SprayCanItem(new Item.Properties()));

    // -- SPOTTER + SPOTLING--
    public static final DeferredItem<Item> SPOTTER = ITEMS.register("spotter",
            () -> new SpotterItem(new Item.Properties()));
    /**
     * SPOTLING is a plain Item with no custom class, while SpotlingItem is registered separately
     * under spotling_base.
     */
    public static final DeferredItem<Item> SPOTLING = ITEMS.register("spotling",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SPOTLING_BASE = ITEMS.register("spotling_base",
            () -> new SpotlingItem(new Item.Properties()));
    public static final DeferredItem<Item> TAPE_MEASURE = ITEMS.register("tape_measure",
            () -> new TapeMeasureItem(new Item.Properties()));

    // -- INSTRUMENTS --
    public static final DeferredItem<Item> FLUTE = ITEMS.register("inst_flute",
            () -> new OkInstrumentItem(
                    new Item.Properties(),
                    SoundEvents.NOTE_BLOCK_FLUTE::value,
                    0xFFFFFF,
                    false
            ));

    /**
     * Like the flute, each note-block instrument passes a vanilla sound Holder's value method as a
     * reference, so the sound is read only when OkInstrumentItem calls it.
     */
    public static final DeferredItem<Item> GUITAR_ACOUSTIC = ITEMS.register("inst_guitar_acoustic",
            () -> new OkInstrumentItem(
                    new Item.Properties(),
                    SoundEvents.NOTE_BLOCK_GUITAR::value,
                    0xFFFFFF,
                    false
            ));

    /**
     * Passes a mod sound object directly instead of a ::value reference, so that object must fit
     * the same constructor parameter as the Holder references do.
     */
    public static final DeferredItem<Item> GUITAR_ELECTRIC = ITEMS.register("inst_guitar_electric",
            () -> new OkInstrumentItem(
                    new Item.Properties(),
                    ModSounds.INST_GUITAR_ELECTRIC,
                    11546150,
                    true
            ));

    /**
     * GUITAR_ELECTRIC, BASS_ELECTRIC and SYNTH pass true as the last argument and the other three
     * instruments pass false; apart from the sound, the int and this flag are all that separate
     * the instruments here.
     */
    public static final DeferredItem<Item> BASS_ELECTRIC = ITEMS.register("inst_bass_electric",
            () -> new OkInstrumentItem(
                    new Item.Properties(),
                    SoundEvents.NOTE_BLOCK_BASS::value,
                    3847130,
                    true
            ));

    public static final DeferredItem<Item> BANJO = ITEMS.register("inst_banjo",
            () -> new OkInstrumentItem(
                    new Item.Properties(),
                    SoundEvents.NOTE_BLOCK_BANJO::value,
                    0xFFFFFF,
                    false
            ));

    public static final DeferredItem<Item> SYNTH = ITEMS.register("inst_synth",
            () -> new OkInstrumentItem(
                    new Item.Properties(),
                    SoundEvents.NOTE_BLOCK_BIT::value,
                    0xE3141F,
                    true
            ));

    /**
     * Shares CraftingMaterialItem with IRON_ROD, so it behaves the same apart from its registry
     * name.
     */
    public static final DeferredItem<Item> HEADSTOCK = ITEMS.register("headstock",
            () -> new CraftingMaterialItem(new Item.Properties()));


    // -- MISC --
    public static final DeferredItem<Item> FLASHBANG = ITEMS.register("flashbang",
            () -> new FlashbangItem(new Item.Properties()));
    public static final DeferredItem<Item> LIGHTWEIGHT_SHIELD = ITEMS.register("lightweight_shield",
            () -> new LightweightShieldItem(new Item.Properties()));
    /**
     * stacksTo(16) caps stacks at 16; the entity type is passed as a handle rather than resolved
     * now, and the two translation keys are forwarded for EntitySpawnItem to use.
     */
    public static final DeferredItem<Item> TARGET_DUMMY = ITEMS.register("target_dummy",
            () -> new EntitySpawnItem(new Item.Properties().stacksTo(16), ModEntities.TARGET_DUMMY,
                    "tooltip.okadditions.target_dummy.1",
                    "tooltip.okadditions.target_dummy.2"));
    public static final DeferredItem<Item> WATER_BALLOON = ITEMS.register("water_balloon",
            () -> new WaterBalloonItem(new Item.Properties()));
    public static final DeferredItem<Item> PAPER_PLANE = ITEMS.register("paper_plane",
            () -> new PaperPlaneItem(new Item.Properties()));
    public static final DeferredItem<Item> ENERGY_DRINK = ITEMS.register("energy_drink",
            () -> new EnergyDrinkItem(new Item.Properties()));
    public static final DeferredItem<Item> SMELLING_SALTS = ITEMS.register("smelling_salts",
            () -> new SmellingSaltsItem(new Item.Properties()));
    public static final DeferredItem<Item> TOOL_LUBRICANT = ITEMS.register("tool_lubricant",
            () -> new ToolLubricantItem(new Item.Properties()));
    public static final DeferredItem<Item> DEV_HEAD = ITEMS.register("dev_head",
            () -> new OkHatItem(new Item.Properties()));

    // misc 2 - electric  bugaloo
    public static final DeferredItem<Item> BANANA_PEEL = ITEMS.register("banana_peel",
            () -> new BananaPeelItem(new Item.Properties()));
    public static final DeferredItem<Item> LASSO = ITEMS.register("lasso",
            () -> new LassoItem(new Item.Properties()));
    public static final DeferredItem<Item> PAINTBALL_GUN = ITEMS.register("paintball_gun",
            () -> new PaintballGunItem(new Item.Properties()));
    /**
     * Both paintball items use the same class with identical properties, so nothing set here
     * distinguishes them besides their registry names.
     */
    public static final DeferredItem<Item> PAINTBALL_SLIME = ITEMS.register("paintball_slime",
            () -> new PaintballItem(new Item.Properties()));
    public static final DeferredItem<Item> PAINTBALL_LEAD = ITEMS.register("paintball_lead",
            () -> new PaintballItem(new Item.Properties()));
    public static final DeferredItem<Item> BROOM = ITEMS.register("broom",
            () -> new BroomItem(new Item.Properties()));
    /**
     * DeferredSpawnEggItem takes the entity type as a supplier, so ModEntities.CEBOLLO does not
     * have to be resolved when this supplier runs; both egg colour arguments are the same value.
     */
    public static final DeferredItem<Item> CEBOLLO_SPAWN_EGG = ITEMS.register("cebollo_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.CEBOLLO, 0xFFFFFF, 0xFFFFFF, new Item.Properties()) {
                @Override
                public void appendHoverText(ItemStack stack, TooltipContext tooltipContext, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
                    // Uses the same ordering as the tab icon, with the gray line placed ahead of
                    // the base tooltip lines.
                    tooltipComponents.add(Component.translatable("tooltip.okadditions.cebollo_spawn_egg").withStyle(ChatFormatting.GRAY));
                    super.appendHoverText(stack, tooltipContext, tooltipComponents, tooltipFlag);
                }
            });
    public static final DeferredItem<Item> POTION_BALLISTA = ITEMS.register("potion_ballista",
            () -> new PotionBallistaItem(new Item.Properties()));

    // misc 3
    public static final DeferredItem<Item> ANGRY_CHIP = ITEMS.register("angry_chip",
            () -> new AngryChipItem(new Item.Properties()));

    /**
     * Call once with the mod's event bus during mod construction; without it none of these items
     * are registered and the handles above are never bound.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
