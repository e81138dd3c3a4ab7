/*
 * Checks generated resources and shown text: one test runs the launcher's data entry point into a
 * temporary directory and reads chosen blockstate, model, tag and advancement files, and the other
 * collects the hover name and tooltip lines of every item in the mod's creative tab and fails,
 * listing the offending strings, if any still shows a raw translation key or an unfilled %s.
 */
package com.valvatia.okadditions.client;

import static org.junit.jupiter.api.Assertions.*;

import com.valvatia.okadditions.item.ModCreativeModeTab;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 40 (data generation) and issue 7 (every shown text is translated). */
class DataAndTextTest {
    @BeforeAll
    static void load() { StandInLauncher.load(); }

    @Test
    void job40DataGenerationWritesAllProviders(@TempDir Path out) throws Exception {
        // The "data" argument with an output path writes every provider's files under that
        // directory.
        StandInLauncher.main(new String[]{"data", out.toString()});
        String state = Files.readString(out.resolve("assets/okadditions/blockstates/shelf_oak.json"));
        assertTrue(state.contains("facing=east") && state.contains("okadditions:block/shelf_oak"), state);
        assertTrue(Files.readString(out.resolve("assets/okadditions/models/item/crowbar.json")).contains("okadditions:item/crowbar"));
        assertTrue(Files.exists(out.resolve("assets/okadditions/models/item/pedestal.json")));
        String tomahawks = Files.readString(out.resolve("data/okadditions/tags/item/tomahawks.json"));
        assertTrue(tomahawks.contains("okadditions:tomahawk_wooden") && tomahawks.contains("okadditions:tomahawk_blazing"));
        // The vanilla axes tag includes the mod's tomahawks tag by reference, marked with #.
        assertTrue(Files.readString(out.resolve("data/minecraft/tags/item/axes.json")).contains("#okadditions:tomahawks"));
        assertTrue(Files.readString(out.resolve("data/minecraft/tags/block/mineable/axe.json")).contains("okadditions:shelf_warped"));
        assertTrue(Files.readString(out.resolve("data/okadditions/advancement/shelf_warped.json")).contains("okadditions:shelf_crimson"));
        assertTrue(Files.readString(out.resolve("data/okadditions/advancement/root.json")).contains("advancement.okadditions.root.title"));
    }

    @Test
    void issue7TabNamesAndTooltipsAreTranslated() {
        List<String> raw = new ArrayList<>();
        for (ItemStack stack : ModCreativeModeTab.OK_ADDITIONS_TAB.get().getDisplayItems()) {
            List<Component> lines = new ArrayList<>(List.of(stack.getHoverName()));
            stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
            for (Component line : lines)
                if (line.getString().contains("okadditions.") || line.getString().contains("%s")) raw.add(line.getString());
        }
        // Comparing against an empty list makes a failure print every offending string.
        assertEquals(List.of(), raw);
    }
}
