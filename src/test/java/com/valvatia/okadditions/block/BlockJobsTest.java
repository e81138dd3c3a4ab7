/*
 * Tests the mod's blocks end to end on server and client levels: placing by a simulated item use,
 * filling through the opened menu, saving and reloading the block entity, syncing to a client
 * level and rendering it, then breaking it and collecting the drops. Small helpers build each
 * stage, and every test chains them in that order. place puts a stone support and uses the item
 * against one face, putThroughMenu opens the block's menu and shift-clicks hotbar stacks into it,
 * syncToClient copies the state and update tag, render captures what the item renderer recorded,
 * and dropsAround gathers the item entities. Each test makes its own levels; the only shared state
 * is the Minecraft singleton, whose render record is cleared before each capture.
 */
package com.valvatia.okadditions.block;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.block.custom.JumpPadBlock;
import com.valvatia.okadditions.block.custom.MountedLightBlock;
import com.valvatia.okadditions.block.custom.ShelfBlock;
import com.valvatia.okadditions.block.entity.custom.JumpPadEntity;
import com.valvatia.okadditions.block.entity.custom.PedestalEntity;
import com.valvatia.okadditions.block.entity.custom.ShelfEntity;
import com.valvatia.okadditions.screen.ModMenuTypes;
import com.valvatia.okadditions.screen.custom.PedestalMenu;
import com.valvatia.okadditions.screen.custom.ShelfMenu;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BlockJobsTest {
    /**
     * Stone support position; clicking its UP face lands a block at (0, 64, 0), which is why later
     * checks use y values around 64 and 65.
     */
    private static final BlockPos FLOOR = new BlockPos(0, 63, 0);

    @BeforeAll
    static void load() {
        // Runs once for the whole class, before any test builds a level or reads a registered
        // block.
        StandInLauncher.load();
    }

    /** Clicks the given face of a stone block with the item, as a player placing a block does. */
    private static BlockPos place(Level level, Player player, Item item, BlockPos against, Direction face) {
        // Flag 3 is the usual Minecraft mix of block update plus client notification; the stone
        // gives the item something solid to be used against.
        level.setBlock(against, Blocks.STONE.defaultBlockState(), 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        // Hit point at the middle of the clicked face: the block centre plus half a step along the
        // face normal, e.g. UP on FLOOR gives (0.5, 64.0, 0.5).
        Vec3 at = Vec3.atCenterOf(against).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
        player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(at, face, against, false)));
        // The neighbour on the clicked side is where a placed block ends up, so callers read state
        // and block entity there.
        return against.relative(face);
    }

    /** Empty-hand use of the block, then shift-clicks each hotbar stack into the opened menu. */
    private static void putThroughMenu(ServerLevel level, ServerPlayer player, BlockPos pos, int blockSlots, ItemStack... stacks) {
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // Opening the block sets player.containerMenu to its menu, which the loop below clicks
        // into.
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        for (int i = 0; i < stacks.length; i++) {
            player.getInventory().items.set(i, stacks[i]);
            // Menu slot order is the block's slots, then 27 main-inventory slots, then the hotbar,
            // so hotbar slot i is blockSlots + 27 + i; with a pedestal (1 slot) hotbar slot 8 is
            // index 36.
            player.containerMenu.clicked(blockSlots + 27 + i, 0, ClickType.QUICK_MOVE, player);
        }
    }

    /** What a client sees: the same block in a client level, filled from the server's update tag. */
    private static BlockEntity syncToClient(ClientLevel client, ServerLevel server, BlockPos pos) {
        // The client level needs the same state first so it creates a block entity at pos; only
        // then can the server's update tag be loaded into it.
        client.setBlock(pos, server.getBlockState(pos), 3);
        BlockEntity be = client.getBlockEntity(pos);
        be.handleUpdateTag(server.getBlockEntity(pos).getUpdateTag(server.registryAccess()), client.registryAccess());
        return be;
    }

    /**
     * Clears the item renderer's record, renders the block entity once with partial tick 0, and
     * returns a copy so later clears leave the result intact.
     */
    private static List<String> render(BlockEntity be) {
        Minecraft mc = Minecraft.getInstance();
        mc.getItemRenderer().rendered.clear();
        mc.getBlockEntityRenderDispatcher().render(be, 0, new PoseStack(), mc.renderBuffers().bufferSource());
        return List.copyOf(mc.getItemRenderer().rendered);
    }

    private static List<ItemStack> dropsAround(Level level, BlockPos pos) {
        // inflate(1) widens the box to the 3x3x3 blocks around pos, catching drops that spawn
        // slightly off the broken block.
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1)).stream().map(ItemEntity::getItem).toList();
    }

    @Test
    void jumpPadLaunchesAlongFacingThenCoolsDown() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, "jumper");
        level.addFreshEntity(player);
        // The pad lands on top of FLOOR at (0, 64, 0) and must face the clicked face.
        BlockPos pad = place(level, player, ModBlocks.JUMP_PAD_DIAMOND.get().asItem(), FLOOR, Direction.UP);
        assertEquals(Direction.UP, level.getBlockState(pad).getValue(JumpPadBlock.FACING));
        double power = OkConfig.SERVER.jumpPadForceDiamond.get();

        // Dropped onto the pad: it fires along UP with the diamond power.
        player.setPos(0.5, pad.getY() + 0.2, 0.5);
        level.tick();
        Vec3 v = player.getDeltaMovement();
        // The launch may lose up to a tenth of the configured power but never exceed it, and it
        // goes straight up with no sideways part.
        assertTrue(v.y > power * 0.9 && v.y <= power, "launch " + v);
        assertEquals(0, v.x, 1e-6);
        JumpPadEntity entity = (JumpPadEntity) level.getBlockEntity(pad);
        assertEquals(List.of("main_controller:jump"), entity.getAnimatableInstanceCache().triggered);

        // Back on the pad a tick later, still inside the cooldown: no second launch.
        player.setPos(0.5, pad.getY() + 0.2, 0.5);
        // Zeroing velocity means any upward motion after this tick could only come from a second
        // launch.
        player.setDeltaMovement(0, 0, 0);
        level.tick();
        assertTrue(player.getDeltaMovement().y <= 0, "refused " + player.getDeltaMovement());
        // Still one recorded jump animation, so the refusal also skipped the animation.
        assertEquals(1, entity.getAnimatableInstanceCache().triggered.size());

        // Once the cooldown is over it fires again.
        player.setPos(10, 64, 10);
        for (int i = 0; i < JumpPadBlock.JumpPadVariant.DIAMOND.cooldownTicks; i++) level.tick();
        player.setDeltaMovement(0, 0, 0);
        player.setPos(0.5, pad.getY() + 0.2, 0.5);
        level.tick();
        assertTrue(player.getDeltaMovement().y > power * 0.9);
    }

    @Test
    void wallPadPushesOnlyWhatTouchesIt() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, "walker");
        level.addFreshEntity(player);
        level.setBlock(new BlockPos(1, 62, 0), Blocks.STONE.defaultBlockState(), 3);
        // Clicking the east face of FLOOR puts the pad at (1, 63, 0) facing EAST, with the stone
        // below it at (1, 62, 0).
        BlockPos pad = place(level, player, ModBlocks.JUMP_PAD_GOLD.get().asItem(), FLOOR, Direction.EAST);
        assertEquals(Direction.EAST, level.getBlockState(pad).getValue(JumpPadBlock.FACING));

        // Inside the pad's block space but away from the thin pad on its west side.
        player.setPos(1.65, 63, 0.5);
        level.tick();
        assertEquals(0, player.getDeltaMovement().x, 1e-6);

        // x 1.35 is close enough to the west edge to touch the thin pad, which pushes along its
        // facing, i.e. positive x.
        player.setPos(1.35, 63, 0.5);
        level.tick();
        assertTrue(player.getDeltaMovement().x > 0, "pushed east " + player.getDeltaMovement());
    }

    @Test
    void pedestalStoresShowsKeepsAndDropsItsItem() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, "keeper");
        BlockPos pos = place(level, player, ModBlocks.PEDESTAL.get().asItem(), FLOOR, Direction.UP);
        // Pedestal menu has one block slot, so the diamond in hotbar slot 0 is shift-clicked from
        // menu index 28.
        putThroughMenu(level, player, pos, 1, new ItemStack(Items.DIAMOND, 3));
        assertInstanceOf(PedestalMenu.class, player.containerMenu);
        PedestalEntity pedestal = (PedestalEntity) level.getBlockEntity(pos);
        assertEquals(3, pedestal.inventory.getStackInSlot(0).getCount());
        assertTrue(player.getInventory().items.get(0).isEmpty());

        // Shift-click back out of the pedestal returns it to the player.
        player.containerMenu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        assertTrue(pedestal.inventory.getStackInSlot(0).isEmpty());
        // The returned stack is expected in hotbar slot 8 (index 1 + 27 + 8 = 36); shift-clicking
        // it there refills the pedestal.
        player.containerMenu.clicked(1 + 27 + 8, 0, ClickType.QUICK_MOVE, player);
        assertTrue(pedestal.inventory.getStackInSlot(0).is(Items.DIAMOND));

        // Full metadata carries the block entity id, which loadStatic needs to rebuild a
        // PedestalEntity from the tag alone.
        CompoundTag saved = pedestal.saveWithFullMetadata(level.registryAccess());
        PedestalEntity loaded = (PedestalEntity) BlockEntity.loadStatic(pos, level.getBlockState(pos), saved, level.registryAccess());
        assertEquals(3, loaded.inventory.getStackInSlot(0).getCount());

        BlockEntity shown = syncToClient(new ClientLevel(), level, pos);
        // One fixed-display diamond drawn over the block's centre at y 65.15, i.e. 1.15 above the
        // pedestal's base at y 64.
        assertEquals(List.of("minecraft:diamond FIXED 0.50 65.15 0.50"), render(shown));

        level.removeBlock(pos, false);
        assertNull(level.getBlockEntity(pos));
        // The count sum across drops checks that breaking releases exactly the stored 3 diamonds.
        assertEquals(3, dropsAround(level, pos).stream().filter(s -> s.is(Items.DIAMOND)).mapToInt(ItemStack::getCount).sum());
    }

    @Test
    void shelfStoresFourItemsOnItsFacingAndDropsThem() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, "stocker");
        player.setYRot(90); // looking west, so the shelf opens east toward the player
        BlockPos pos = place(level, player, ModBlocks.SHELVES.get("cherry").get().asItem(), FLOOR, Direction.UP);
        BlockState state = level.getBlockState(pos);
        assertEquals(Direction.EAST, state.getValue(ShelfBlock.HORIZONTAL_FACING));
        // The back board stands on the west side, away from the player.
        assertEquals(0, state.getShape(level, pos).bounds().minX, 1e-6);

        Item[] items = {Items.DIAMOND, Items.STICK, Items.IRON_INGOT, Items.GOLD_INGOT, Items.COBBLESTONE};
        // Five stacks against four shelf slots, so the last shift-click has nowhere to go.
        putThroughMenu(level, player, pos, 4, new ItemStack(items[0]), new ItemStack(items[1]), new ItemStack(items[2]),
                new ItemStack(items[3]), new ItemStack(items[4]));
        ShelfEntity shelf = (ShelfEntity) level.getBlockEntity(pos);
        for (int i = 0; i < 4; i++) assertTrue(shelf.inventory.getStackInSlot(i).is(items[i]));
        // A fifth stack finds no room and stays with the player.
        assertTrue(player.getInventory().items.get(4).is(Items.COBBLESTONE));

        ShelfEntity loaded = (ShelfEntity) BlockEntity.loadStatic(pos, state, shelf.saveWithFullMetadata(level.registryAccess()), level.registryAccess());
        for (int i = 0; i < 4; i++) assertTrue(loaded.inventory.getStackInSlot(i).is(items[i]));

        // Client: the shelf face shows all four, slot 0 (top left seen from the front) at the south end.
        ClientLevel client = new ClientLevel();
        BlockEntity shown = syncToClient(client, level, pos);
        List<String> drawn = render(shown);
        assertEquals(4, drawn.size());
        // Coordinates of the first drawn item: z 0.75 is the south half of the block, x 0.36 the
        // side nearer the west back board.
        assertEquals("minecraft:diamond FIXED 0.36 64.75 0.75", drawn.get(0));

        // The menu screen the client opens over the same shelf.
        Minecraft mc = Minecraft.getInstance();
        // The client menu factory needs a client player for its inventory.
        mc.player = new LocalPlayer(client, "stocker");
        // lastMenuExtraData holds what the server sent when opening the menu, letting the client
        // build the same shelf menu with window id 1.
        ShelfMenu clientMenu = ModMenuTypes.SHELF_MENU.get().create(1, mc.player.getInventory(), player.lastMenuExtraData);
        GuiGraphics graphics = new GuiGraphics(mc, mc.renderBuffers().bufferSource());
        MenuScreens.open(clientMenu, mc, shelf.getDisplayName()).render(graphics, 0, 0, 0);
        // The 176 by 166 background is centred on the 480 by 270 screen: (480 - 176) / 2 = 152 and
        // (270 - 166) / 2 = 52.
        assertTrue(graphics.calls.contains("blit okadditions:textures/gui/shelf/shelf_gui.png 152 52 176 166"), graphics.calls.toString());
        assertTrue(graphics.calls.stream().anyMatch(c -> c.startsWith("renderItem minecraft:gold_ingot")));
        assertTrue(graphics.calls.stream().anyMatch(c -> c.startsWith("drawString Cherry Shelf")));
        assertTrue(graphics.calls.stream().anyMatch(c -> c.startsWith("drawString Inventory")));

        level.removeBlock(pos, false);
        // Four drops, one per stored item; the cobblestone never entered the shelf.
        assertEquals(4, dropsAround(level, pos).size());
    }

    @Test
    void mountedLightSitsOnTheClickedFaceAndShines() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, "electrician");
        // Clicking the south face of FLOOR puts the light at (0, 63, 1) facing SOUTH.
        BlockPos pos = place(level, player, ModBlocks.MOUNTED_LIGHT.get().asItem(), FLOOR, Direction.SOUTH);
        BlockState state = level.getBlockState(pos);
        assertEquals(Direction.SOUTH, state.getValue(MountedLightBlock.FACING));
        // Fixed against the stone to its north.
        assertEquals(0, state.getShape(level, pos).bounds().minZ, 1e-6);
        // Full light level 15 at the light itself and 14 one block further, the usual drop of one
        // per block.
        assertEquals(15, level.getBrightness(LightLayer.BLOCK, pos));
        assertEquals(14, level.getBrightness(LightLayer.BLOCK, pos.relative(Direction.SOUTH)));

        // Clicking the underside of stone at (4, 70, 0) hangs a light at (4, 69, 0); its shape
        // reaching maxY 1 shows it is fixed to the ceiling above.
        BlockPos ceiling = place(level, player, ModBlocks.MOUNTED_LIGHT.get().asItem(), new BlockPos(4, 70, 0), Direction.DOWN);
        assertEquals(1, level.getBlockState(ceiling).getShape(level, ceiling).bounds().maxY, 1e-6);
    }
}
