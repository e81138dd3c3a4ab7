/*
 * Exercises each gadget through TestWorld, which sets up a player holding the item, can build
 * stone walls with fill, and records particles, sounds and entities, while damage and hit packets
 * are read from the shared PacketDistributor.SENT list after it is cleared. Each test uses or
 * holds the item, ticks the world, then checks ammo use, durability, cooldowns, spawned entities
 * and data components. Config values a test lowers are restored in finally blocks.
 */
package com.valvatia.okadditions.item;

import static org.junit.jupiter.api.Assertions.*;

import com.valvatia.okadditions.OkConfig;
import com.valvatia.okadditions.TestWorld;
import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.entity.custom.PaintballProjectile;
import com.valvatia.okadditions.entity.custom.PotionBallistaProjectile;
import com.valvatia.okadditions.entity.custom.SpotlingEntity;
import com.valvatia.okadditions.entity.custom.TargetDummyEntity;
import com.valvatia.okadditions.item.custom.PotionBallistaItem;
import com.valvatia.okadditions.item.custom.TapeMeasureItem;
import com.valvatia.okadditions.network.DamageNumberPacket;
import com.valvatia.okadditions.network.PaintballHitPacket;
import com.valvatia.okadditions.particle.SprayParticleOption;
import com.valvatia.okadditions.util.component.ModDataComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.client.renderer.item.ItemProperties;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/** Jobs 12, 13, 15, 16, 17, 28: the gadgets, used by a player. */
class GadgetJobsTest {

    @Test
    void paintballGunFiresOffhandAmmoAndPaintsWhereItHits() {
        TestWorld w = TestWorld.holding(ModItems.PAINTBALL_GUN);
        // A stone wall at z 6, x -3 to 3 and y 1 to 4, gives the shot something to hit.
        w.fill(Blocks.STONE, -3, 1, 6, 3, 4, 6);
        ItemStack ammo = new ItemStack(ModItems.PAINTBALL_SLIME.get(), 2);
        ammo.set(DataComponents.DYED_COLOR, new DyedItemColor(0xFF0000, true));
        w.player.setItemInHand(InteractionHand.OFF_HAND, ammo);
        PacketDistributor.SENT.clear();

        // One use takes one of the two offhand paintballs, wears the gun by one point and spawns
        // one projectile.
        w.use();
        assertEquals(1, w.player.getOffhandItem().getCount());
        assertEquals(1, w.held().getDamageValue());
        assertTrue(w.player.getCooldowns().isOnCooldown(ModItems.PAINTBALL_GUN.get()));
        assertEquals(1, w.all(PaintballProjectile.class).size());
        w.tick(10);
        assertTrue(w.all(PaintballProjectile.class).isEmpty());
        // The last packet is the hit report: its colour is the ammo's red and its z is within 0.3
        // of the wall at 6.
        PaintballHitPacket hit = (PaintballHitPacket) PacketDistributor.SENT.getLast();
        assertEquals(0xFF0000, hit.rgb());
        assertEquals(6.0, hit.z(), 0.3);
        assertTrue(w.level.particles.stream().anyMatch(p -> p.options() instanceof SprayParticleOption));
    }

    @Test
    void leadPaintballHurtsTheTargetBy3Point5() {
        TestWorld w = TestWorld.holding(ModItems.PAINTBALL_GUN);
        // Lead ammo sits in the main inventory, not the offhand, and is still found and used up by
        // the shot.
        w.player.getInventory().add(new ItemStack(ModItems.PAINTBALL_LEAD.get()));
        w.spawn(ModEntities.TARGET_DUMMY, 0.5, 1, 4.5);
        PacketDistributor.SENT.clear();
        w.use();
        w.tick(5);
        assertEquals(3.5f, PacketDistributor.SENT.stream().filter(p -> p instanceof DamageNumberPacket)
                .map(p -> ((DamageNumberPacket) p).damage()).findFirst().orElseThrow(), 1e-4);
        assertTrue(w.player.getInventory().items.stream().noneMatch(s -> s.is(ModItems.PAINTBALL_LEAD.get())));
    }

    @Test
    void paintballGunWithoutAmmoOnlyClicksAndCoolsDown() {
        TestWorld w = TestWorld.holding(ModItems.PAINTBALL_GUN);
        // With no ammo there is no projectile and no wear, but the cooldown still starts and a
        // lever click is played.
        w.use();
        assertTrue(w.all(PaintballProjectile.class).isEmpty());
        assertEquals(0, w.held().getDamageValue());
        assertTrue(w.player.getCooldowns().isOnCooldown(ModItems.PAINTBALL_GUN.get()));
        assertTrue(w.level.playedSounds.stream().anyMatch(s -> s.sound() == SoundEvents.LEVER_CLICK));
    }

    @Test
    void potionBallistaLoadsAPotionThenFiresItsEffectsAtTheTarget() {
        TestWorld w = TestWorld.holding(ModItems.POTION_BALLISTA);
        ItemStack potion = new ItemStack(Items.POTION);
        // The potion has no base potion or colour, only a custom poison effect of 200 ticks.
        PotionContents poison = new PotionContents(Optional.empty(), Optional.empty(),
                List.of(new MobEffectInstance(MobEffects.POISON, 200)));
        potion.set(DataComponents.POTION_CONTENTS, poison);
        w.player.setItemInHand(InteractionHand.OFF_HAND, potion);

        // Holding for 26 ticks loads the offhand potion: the offhand empties and the potion's
        // colour is stored as the ballista's dyed colour.
        w.hold(26);
        assertTrue(PotionBallistaItem.isCharged(w.held()));
        assertTrue(w.player.getOffhandItem().isEmpty());
        assertEquals(poison.getColor(), w.held().get(DataComponents.DYED_COLOR).rgb());
        List<Component> tooltip = new ArrayList<>();
        w.held().getItem().appendHoverText(w.held(), Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        // 200 ticks show as 10 seconds in the second tooltip line.
        assertEquals("Loaded: Potion (10s)", tooltip.get(1).getString());

        TargetDummyEntity dummy = w.spawn(ModEntities.TARGET_DUMMY, 0.5, 1, 5.5);
        // Firing clears the loaded state and wears the ballista by one point; five ticks later the
        // dummy 5.5 blocks away has the poison.
        w.use();
        assertFalse(PotionBallistaItem.isCharged(w.held()));
        assertEquals(1, w.held().getDamageValue());
        w.tick(5);
        assertTrue(dummy.hasEffect(MobEffects.POISON));
        assertTrue(w.all(PotionBallistaProjectile.class).isEmpty());
    }

    @Test
    void potionBallistaFiresASplashPotionAsAThrownPotion() {
        TestWorld w = TestWorld.holding(ModItems.POTION_BALLISTA);
        w.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.SPLASH_POTION));
        // A splash potion, once loaded and fired, is sent out as a vanilla thrown potion rather
        // than the ballista's own projectile.
        w.hold(26);
        w.use();
        assertEquals(1, w.all(ThrownPotion.class).size());
    }

    @Test
    void potionBallistaWithoutPotionDoesNotCharge() {
        TestWorld w = TestWorld.holding(ModItems.POTION_BALLISTA);
        // Without a potion the use is not consumed and no use starts, so 30 ticks later it is
        // still not charged.
        assertFalse(w.use().consumesAction());
        assertFalse(w.player.isUsingItem());
        w.tick(30);
        assertFalse(PotionBallistaItem.isCharged(w.held()));
    }

    @Test
    void sprayCanPaintsTheLookedAtFaceAndCrouchUseCyclesTheSize() {
        TestWorld w = TestWorld.holding(ModItems.SPRAY_CAN);
        // The wall at z 3 is the face being sprayed.
        w.fill(Blocks.STONE, -3, 1, 3, 3, 4, 3);
        // Twelve ticks of held use give twelve spray particles and one point of wear; all
        // particles sit at about z 2.99, just in front of the wall's face at z 3.
        w.hold(12);
        List<SprayParticleOption> sprays = w.level.particles.stream()
                .filter(p -> p.options() instanceof SprayParticleOption).map(p -> (SprayParticleOption) p.options()).toList();
        assertEquals(12, sprays.size());
        assertEquals(1, w.held().getDamageValue());
        assertTrue(w.level.particles.stream().allMatch(p -> Math.abs(p.z() - 2.99) < 0.1));

        w.player.setShiftKeyDown(true);
        w.use();
        // Ends the use started by the crouched click so each later click is a new use.
        w.player.releaseUsingItem();
        // One crouched use sets the size step to 3 and two more bring it back to 1.
        assertEquals(3, w.held().get(ModDataComponents.SPRAY_STEP));
        w.use();
        w.use();
        assertEquals(1, w.held().get(ModDataComponents.SPRAY_STEP));
    }

    @Test
    void spotterPlacesASpotlingThatExpiresAndCrouchUseCyclesModes() {
        TestWorld w = TestWorld.holding(ModItems.SPOTTER);
        w.fill(Blocks.STONE, -3, 1, 6, 3, 4, 6);
        // A lifetime of 1 second becomes 20 ticks, which lets the test see the spotling expire
        // within 25 ticks.
        OkConfig.SERVER.spotlingLifetime.set(1);
        try {
            w.use();
            SpotlingEntity spotling = w.all(SpotlingEntity.class).getFirst();
            // The spotling is placed 0.33 blocks in front of the wall at z 6, so at z 5.67.
            assertEquals(6 - 0.33, spotling.getZ(), 0.01);
            assertEquals(0, spotling.getMarkerMode());
            assertEquals(20, spotling.getLifetime());
            w.tick(25);
            assertTrue(spotling.isRemoved());
        } finally {
            OkConfig.SERVER.spotlingLifetime.set(5);
        }
        w.player.setShiftKeyDown(true);
        // Crouched use changes the marker mode from 0 to 1 and does not place a spotling.
        w.use();
        assertEquals(1, w.held().get(ModDataComponents.MARKER_MODE));
        assertTrue(w.all(SpotlingEntity.class).isEmpty());
    }

    @Test
    void tapeMeasureMarksTwoBlocksThenStartsOver() {
        TestWorld w = TestWorld.holding(ModItems.TAPE_MEASURE);
        // From (0, 0, 0) to (3, 0, 3) is a flat diagonal: distance sqrt(9 + 9) = sqrt(18), about
        // 4.24, and 4 blocks along the line.
        BlockPos a = new BlockPos(0, 0, 0), b = new BlockPos(3, 0, 3);
        w.useOn(a, Direction.UP);
        assertEquals(a, TapeMeasureItem.getFirst(w.held()));
        assertNull(TapeMeasureItem.getSecond(w.held()));
        w.useOn(b, Direction.UP);
        assertEquals(b, TapeMeasureItem.getSecond(w.held()));
        assertEquals(TapeMeasureItem.LineType.DIAGONAL, TapeMeasureItem.getLineType(a, b));
        assertEquals(Math.sqrt(18), TapeMeasureItem.distance(a, b), 1e-9);
        assertEquals(4, TapeMeasureItem.blockCount(a, b));
        // A change in height as well, as with (3, 1, 0), counts as uneven.
        assertEquals(TapeMeasureItem.LineType.UNEVEN, TapeMeasureItem.getLineType(a, new BlockPos(3, 1, 0)));

        // A third click, with both points already set, starts a new measurement that has the
        // clicked block as its first point.
        w.useOn(b, Direction.UP);
        assertEquals(b, TapeMeasureItem.getFirst(w.held()));
        assertNull(TapeMeasureItem.getSecond(w.held()));
    }

    @Test
    void broomBrushesWithAHeldUse() {
        TestWorld w = TestWorld.holding(ModItems.BROOM);
        w.use();
        w.tick(25);
        // Reads the "okadditions:brushing" item property with no level and seed 0; after 25 ticks
        // of held use it is 0.5 and the brush sound has played three times.
        float brushing = ItemProperties.getProperty(w.held(), ResourceLocation.fromNamespaceAndPath("okadditions", "brushing"))
                .call(w.held(), null, w.player, 0);
        assertEquals(0.5f, brushing, 1e-6);
        assertEquals(3, w.level.playedSounds.stream().filter(s -> s.sound() == SoundEvents.BRUSH_GENERIC).count());
    }
}
