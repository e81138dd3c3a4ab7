/*
 * Generates the advancement tree for the okadditions namespace during data generation: a root
 * advancement granted on the player's first tick, and under it one advancement per item or block,
 * earned by holding that item. The provider hands a single ModAdvancements generator to the
 * NeoForge AdvancementProvider, whose generate method builds the entries in order and passes each
 * finished holder to the saver. Child entries are built through simpleItemAdvancement, which
 * returns the saved holder so it can serve as the parent of later entries. The tree's shape
 * therefore comes entirely from which holder is passed as each entry's parent.
 */
package com.valvatia.okadditions.datagen;

import com.valvatia.okadditions.block.ModBlocks;
import com.valvatia.okadditions.item.ModItems;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModAdvancementProvider extends AdvancementProvider {

    public ModAdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, ExistingFileHelper existingFileHelper) {
        // The list holds only this mod's generator; the superclass calls its generate method with
        // the resolved registries when data generation runs.
        super(output, registries, existingFileHelper, List.of(new ModAdvancements()));
    }

    /**
     * Vanilla stone background texture, passed only to the root display; every
     * simpleItemAdvancement call below passes null for background instead.
     */
    private static final ResourceLocation stoneBg = ResourceLocation.withDefaultNamespace("textures/gui/advancements/backgrounds/stone.png");

    /**
     * Builds the whole tree in one method, so statement order matters: a holder must exist before
     * it can be passed as another entry's parent.
     */
    private static final class ModAdvancements implements AdvancementGenerator {

        /**
         * Each simpleItemAdvancement call both saves an entry and returns its holder. Holders kept
         * in local variables are branch points, and calls whose result is discarded are leaves.
         */
        @Override
        public void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper) {

            // The root has no parent, so it heads this tree's tab. Its only criterion is the
            // player tick trigger, which is met on a player's first tick, so the tab appears right
            // after joining. Its display flags are all false: no toast, no chat announcement and
            // not hidden, unlike the children, which do toast and announce.
            AdvancementHolder root = Advancement.Builder.advancement()
                    .display(
                            ModItems.TAB_ICON.get(),
                            Component.translatable("advancement.okadditions.root.title"),
                            Component.translatable("advancement.okadditions.root.desc"),
                            stoneBg, AdvancementType.TASK, false, false, false)
                    .addCriterion("tick", PlayerTrigger.TriggerInstance.tick())
                    .save(saver, ResourceLocation.fromNamespaceAndPath("okadditions", "root"), existingFileHelper);

            // Iron rod opens a branch: crowbar, spoon and paintball gun hang from it, and the two
            // paintball ammo entries hang from the paintball gun.
            AdvancementHolder ironRod = simpleItemAdvancement(saver, existingFileHelper, root, ModItems.IRON_ROD.get(), "iron_rod", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, ironRod, ModItems.CROWBAR.get(), "crowbar", AdvancementType.TASK, null);

            simpleItemAdvancement(saver, existingFileHelper, ironRod, ModItems.SPOON.get(), "spoon", AdvancementType.TASK, null);

            AdvancementHolder paintballGun = simpleItemAdvancement(saver, existingFileHelper, ironRod, ModItems.PAINTBALL_GUN.get(), "paintball_gun", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, paintballGun, ModItems.PAINTBALL_SLIME.get(), "paintball_slime", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, paintballGun, ModItems.PAINTBALL_LEAD.get(), "paintball_lead", AdvancementType.TASK, null);

            // Every instrument entry shares the headstock as parent, so they sit side by side one
            // level under it. Their ids carry an inst_ prefix that also shapes their translation
            // keys, for example advancement.okadditions.inst_banjo.title.
            AdvancementHolder headstock = simpleItemAdvancement(saver, existingFileHelper, root, ModItems.HEADSTOCK.get(), "headstock", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, headstock, ModItems.GUITAR_ACOUSTIC.get(), "inst_guitar_acoustic", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, headstock, ModItems.GUITAR_ELECTRIC.get(), "inst_guitar_electric", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, headstock, ModItems.BASS_ELECTRIC.get(), "inst_bass_electric", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, headstock, ModItems.BANJO.get(), "inst_banjo", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, headstock, ModItems.FLUTE.get(), "inst_flute", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, headstock, ModItems.SYNTH.get(), "inst_synth", AdvancementType.TASK, null);

            // Tomahawks form a chain of wooden, stone and iron. Golden and diamond both branch
            // from iron, and blazing follows diamond as a CHALLENGE, which changes how it is
            // displayed but not its criterion.
            AdvancementHolder tomahawkWooden = simpleItemAdvancement(saver, existingFileHelper, root, ModItems.TOMAHAWK_WOODEN.get(), "tomahawk_wooden", AdvancementType.TASK, null);
            AdvancementHolder tomahawkStone = simpleItemAdvancement(saver, existingFileHelper, tomahawkWooden, ModItems.TOMAHAWK_STONE.get(), "tomahawk_stone", AdvancementType.TASK, null);
            AdvancementHolder tomahawkIron = simpleItemAdvancement(saver, existingFileHelper, tomahawkStone, ModItems.TOMAHAWK_IRON.get(), "tomahawk_iron", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, tomahawkIron, ModItems.TOMAHAWK_GOLDEN.get(), "tomahawk_golden", AdvancementType.TASK, null);
            AdvancementHolder tomahawkDiamond = simpleItemAdvancement(saver, existingFileHelper, tomahawkIron, ModItems.TOMAHAWK_DIAMOND.get(), "tomahawk_diamond", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, tomahawkDiamond, ModItems.TOMAHAWK_BLAZING.get(), "tomahawk_blazing", AdvancementType.CHALLENGE, null);

            // Bolas chain stone, iron and netherite, with netherite marked CHALLENGE.
            AdvancementHolder bolaStone = simpleItemAdvancement(saver, existingFileHelper, root, ModItems.BOLA_STONE.get(), "bola_stone", AdvancementType.TASK, null);
            AdvancementHolder bolaIron = simpleItemAdvancement(saver, existingFileHelper, bolaStone, ModItems.BOLA_IRON.get(), "bola_iron", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, bolaIron, ModItems.BOLA_NETHERITE.get(), "bola_netherite", AdvancementType.CHALLENGE, null);

            // The entries from here to angry_chip hang directly from root and do not depend on
            // each other; lightweight_shield is the only CHALLENGE among them.
            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.FLASHBANG.get(), "flashbang", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.LIGHTWEIGHT_SHIELD.get(), "lightweight_shield", AdvancementType.CHALLENGE, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.POTION_BALLISTA.get(), "potion_ballista", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.BINOCULARS.get(), "binoculars", AdvancementType.TASK, null);

            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.DULL_PICKAXE.get(), "dull_pickaxe", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.SPRAY_CAN.get(), "spray_can", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.SPOTTER.get(), "spotter", AdvancementType.TASK, null);

            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.TAPE_MEASURE.get(), "tape_measure", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.LASSO.get(), "lasso", AdvancementType.TASK, null);

            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.BROOM.get(), "broom", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.ICE_PACK.get(), "ice_pack", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.WATER_BALLOON.get(), "water_balloon", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.PAPER_PLANE.get(), "paper_plane", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.BANANA_PEEL.get(), "banana_peel", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.ENERGY_DRINK.get(), "energy_drink", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.SMELLING_SALTS.get(), "smelling_salts", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.TOOL_LUBRICANT.get(), "tool_lubricant", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.ANGRY_CHIP.get(), "angry_chip", AdvancementType.TASK, null);

            // Blocks can be passed here because they are ItemLike, and both the icon and the
            // has_item check use the block's item form. Gold and diamond pads both branch from the
            // iron pad.
            AdvancementHolder jumpPadIron = simpleItemAdvancement(saver, existingFileHelper, root, ModBlocks.JUMP_PAD_IRON.get(), "jump_pad_iron", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, jumpPadIron, ModBlocks.JUMP_PAD_GOLD.get(), "jump_pad_gold", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, jumpPadIron, ModBlocks.JUMP_PAD_DIAMOND.get(), "jump_pad_diamond", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModBlocks.MOUNTED_LIGHT.get(), "mounted_light", AdvancementType.TASK, null);

            simpleItemAdvancement(saver, existingFileHelper, root, ModItems.TARGET_DUMMY.get(), "target_dummy", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, root, ModBlocks.PEDESTAL.get(), "pedestal", AdvancementType.TASK, null);

            // Shelves are looked up by wood name in ModBlocks.SHELVES, so each key used here must
            // exist there for the lookup to yield a block. Oak is the branch point for two chains:
            // dark_oak, spruce, acacia, jungle and birch, and then bamboo, cherry, mangrove,
            // crimson and warped.
            AdvancementHolder shelfOak = simpleItemAdvancement(saver, existingFileHelper, root, ModBlocks.SHELVES.get("oak").get(), "shelf_oak", AdvancementType.TASK, null);
            AdvancementHolder shelfDarkOak = simpleItemAdvancement(saver, existingFileHelper, shelfOak, ModBlocks.SHELVES.get("dark_oak").get(), "shelf_dark_oak", AdvancementType.TASK, null);
            AdvancementHolder shelfSpruce = simpleItemAdvancement(saver, existingFileHelper, shelfDarkOak, ModBlocks.SHELVES.get("spruce").get(), "shelf_spruce", AdvancementType.TASK, null);
            AdvancementHolder shelfAcacia = simpleItemAdvancement(saver, existingFileHelper, shelfSpruce, ModBlocks.SHELVES.get("acacia").get(), "shelf_acacia", AdvancementType.TASK, null);
            AdvancementHolder shelfJungle = simpleItemAdvancement(saver, existingFileHelper, shelfAcacia, ModBlocks.SHELVES.get("jungle").get(), "shelf_jungle", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, shelfJungle, ModBlocks.SHELVES.get("birch").get(), "shelf_birch", AdvancementType.TASK, null);
            // The parent is shelfOak again rather than the birch entry, which starts the second
            // shelf chain.
            AdvancementHolder shelfBamboo = simpleItemAdvancement(saver, existingFileHelper, shelfOak, ModBlocks.SHELVES.get("bamboo").get(), "shelf_bamboo", AdvancementType.TASK, null);
            AdvancementHolder shelfCherry = simpleItemAdvancement(saver, existingFileHelper, shelfBamboo, ModBlocks.SHELVES.get("cherry").get(), "shelf_cherry", AdvancementType.TASK, null);
            AdvancementHolder shelfMangrove = simpleItemAdvancement(saver, existingFileHelper, shelfCherry, ModBlocks.SHELVES.get("mangrove").get(), "shelf_mangrove", AdvancementType.TASK, null);
            AdvancementHolder shelfCrimson = simpleItemAdvancement(saver, existingFileHelper, shelfMangrove, ModBlocks.SHELVES.get("crimson").get(), "shelf_crimson", AdvancementType.TASK, null);
            simpleItemAdvancement(saver, existingFileHelper, shelfCrimson, ModBlocks.SHELVES.get("warped").get(), "shelf_warped", AdvancementType.TASK, null);
        }
    }

    /**
     * Builds one advancement with a display and a single criterion, saves it under
     * okadditions:<id> and returns the holder for use as a later parent. For example, id crowbar
     * yields the translation keys advancement.okadditions.crowbar.title and
     * advancement.okadditions.crowbar.desc and the id okadditions:crowbar. The id names the saved
     * entry, so each id passed in generate is distinct.
     */
    private static AdvancementHolder simpleItemAdvancement(Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper, @Nullable AdvancementHolder parent, ItemLike item, String id, AdvancementType type, @Nullable ResourceLocation background) {
        String path = "advancement.okadditions." + id;
        Advancement.Builder builder = Advancement.Builder.advancement();

        // A null parent would leave the entry parentless, making it another root with its own tab;
        // every call in generate passes a non-null holder.
        if (parent != null) builder.parent(parent);

        // The flags after type are show toast, announce to chat and hidden, so children show a
        // toast and a chat message and are not hidden. The has_item criterion is met once the
        // player's inventory holds the item.
        return builder.display(item,
                        Component.translatable(path + ".title"),
                        Component.translatable(path + ".desc"),
                        background, type, true, true, false)
                .addCriterion("has_item", InventoryChangeTrigger.TriggerInstance.hasItems(item))
                .save(saver, ResourceLocation.fromNamespaceAndPath("okadditions", id), existingFileHelper);
    }
}
