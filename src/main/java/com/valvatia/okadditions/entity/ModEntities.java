/*
 * Declares the mod's projectile and creature entity types in the "okadditions" namespace and hands
 * them to the game through one deferred register. Each Supplier field yields its EntityType only
 * after register has attached ENTITIES to the mod event bus and the registry event has run, so
 * code must call get() later, not while the class is loading. Every type uses MobCategory.MISC,
 * which leaves natural spawn caps untouched. Only the paintball overrides the update interval,
 * sending its position every tick.
 */
package com.valvatia.okadditions.entity;

import com.valvatia.okadditions.entity.custom.CebolloEntity;
import com.valvatia.okadditions.entity.custom.PaintballProjectile;
import com.valvatia.okadditions.entity.custom.PotionBallistaProjectile;
import com.valvatia.okadditions.entity.custom.SpotlingEntity;
import com.valvatia.okadditions.entity.custom.TargetDummyEntity;
import com.valvatia.okadditions.entity.custom.ThrownBananaPeel;
import com.valvatia.okadditions.entity.custom.ThrownBola;
import com.valvatia.okadditions.entity.custom.ThrownFlashbang;
import com.valvatia.okadditions.entity.custom.ThrownLasso;
import com.valvatia.okadditions.entity.custom.ThrownPaperPlane;
import com.valvatia.okadditions.entity.custom.ThrownTomahawk;
import com.valvatia.okadditions.entity.custom.ThrownWaterBalloon;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    /**
     * Each name passed to register becomes an id under this namespace. The same string is given to
     * build, so the two names must be kept identical when renaming.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "okadditions");

    /**
     * Tracking range is counted in chunks: 4 means clients within about 64 blocks (4 × 16) are
     * sent this entity. The hitbox is 0.5 blocks wide and 0.5 blocks tall.
     */
    public static final Supplier<EntityType<ThrownTomahawk>> TOMAHAWK = ENTITIES.register("tomahawk",
            () -> EntityType.Builder.<ThrownTomahawk>of(ThrownTomahawk::new, MobCategory.MISC)
                    .clientTrackingRange(4)
                    .sized(0.5f, 0.5f)
                    .build("tomahawk")
    );

    /**
     * Uses the same 4-chunk range and half-block box as the tomahawk.
     */
    public static final Supplier<EntityType<ThrownBola>> BOLA = ENTITIES.register("bola",
            () -> EntityType.Builder.<ThrownBola>of(ThrownBola::new, MobCategory.MISC)
                    .clientTrackingRange(4)
                    .sized(0.5f, 0.5f)
                    .build("bola")
    );

    /**
     * A 6-chunk range, about 96 blocks, keeps the spotling visible from farther away than the
     * 4-chunk throwables. Its hitbox is 0.75 blocks on each side.
     */
    public static final Supplier<EntityType<SpotlingEntity>> SPOTLING = ENTITIES.register("spotling",
            () -> EntityType.Builder.<SpotlingEntity>of(SpotlingEntity::new, MobCategory.MISC)
                    .clientTrackingRange(6)
                    .sized(0.75f, 0.75f)
                    .build("spotling")
    );

    /**
     * Uses the same 4-chunk range and 0.5-block box as the other thrown items.
     */
    public static final Supplier<EntityType<ThrownFlashbang>> FLASHBANG = ENTITIES.register("flashbang",
            () -> EntityType.Builder.<ThrownFlashbang>of(ThrownFlashbang::new, MobCategory.MISC)
                    .clientTrackingRange(4)
                    .sized(0.5f, 0.5f)
                    .build("flashbang")
    );

    /**
     * A box 0.5 wide and 2.0 tall gives the target dummy roughly a standing mob's height to hit.
     */
    public static final Supplier<EntityType<TargetDummyEntity>> TARGET_DUMMY = ENTITIES.register("target_dummy",
            () -> EntityType.Builder.<TargetDummyEntity>of(TargetDummyEntity::new, MobCategory.MISC)
                    .clientTrackingRange(4)
                    .sized(0.5f, 2.0f)
                    .build("target_dummy")
    );

    /**
     * Uses the same 4-chunk range and 0.5-block box as the other thrown items.
     */
    public static final Supplier<EntityType<ThrownWaterBalloon>> WATER_BALLOON = ENTITIES.register("water_balloon",
            () -> EntityType.Builder.<ThrownWaterBalloon>of(ThrownWaterBalloon::new, MobCategory.MISC)
                    .clientTrackingRange(4)
                    .sized(0.5f, 0.5f)
                    .build("water_balloon")
    );

    /**
     * This is the smallest throwable box here, 0.4 blocks in width and height.
     */
    public static final Supplier<EntityType<ThrownPaperPlane>> PAPER_PLANE = ENTITIES.register("paper_plane",
            () -> EntityType.Builder.<ThrownPaperPlane>of(ThrownPaperPlane::new, MobCategory.MISC)
                    .clientTrackingRange(4)
                    .sized(0.4f, 0.4f)
                    .build("paper_plane")
    );

    /**
     * The box is wider than it is tall, 0.5 by 0.4, so the peel is flat. Like the spotling and
     * paintball, it is tracked out to 6 chunks.
     */
    public static final Supplier<EntityType<ThrownBananaPeel>> BANANA_PEEL = ENTITIES.register("banana_peel",
            () -> EntityType.Builder.<ThrownBananaPeel>of(ThrownBananaPeel::new, MobCategory.MISC)
                    .clientTrackingRange(6)
                    .sized(0.5f, 0.4f)
                    .build("banana_peel")
    );

    // Position updates are sent every tick
    public static final Supplier<EntityType<PaintballProjectile>> PAINTBALL = ENTITIES.register("paintball",
            () -> EntityType.Builder.<PaintballProjectile>of(PaintballProjectile::new, MobCategory.MISC)
                    .updateInterval(1)
                    .clientTrackingRange(6)
                    .sized(0.23f, 0.23f)
                    .build("paintball")
    );

    /**
     * Uses the same 4-chunk range and 0.5-block box as the other thrown items.
     */
    public static final Supplier<EntityType<ThrownLasso>> LASSO = ENTITIES.register("lasso",
            () -> EntityType.Builder.<ThrownLasso>of(ThrownLasso::new, MobCategory.MISC)
                    .clientTrackingRange(4)
                    .sized(0.5f, 0.5f)
                    .build("lasso")
    );

    /**
     * The box is 0.65 wide and 1.15 tall, taller than any projectile type registered here.
     */
    public static final Supplier<EntityType<CebolloEntity>> CEBOLLO = ENTITIES.register("cebollo",
            () -> EntityType.Builder.<CebolloEntity>of(CebolloEntity::new, MobCategory.MISC)
                    .clientTrackingRange(4)
                    .sized(0.65f, 1.15f)
                    .build("cebollo")
    );

    /**
     * The 6-chunk range, about 96 blocks, matches the paintball, so clients see the shot from
     * farther away than the 4-chunk throwables.
     */
    public static final Supplier<EntityType<PotionBallistaProjectile>> POTION_BALLISTA = ENTITIES.register("potion_ballista",
            () -> EntityType.Builder.<PotionBallistaProjectile>of(PotionBallistaProjectile::new, MobCategory.MISC)
                    .clientTrackingRange(6)
                    .sized(0.5f, 0.5f)
                    .build("potion_ballista")
    );

    /**
     * Call this once with the mod event bus during mod construction, before registry events fire.
     * Otherwise every Supplier above stays unbound and get() fails.
     */
    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
