/*
 * Declares the mod's item data component types in one deferred register under the okadditions
 * namespace and exposes each one as a holder. A private helper builds each type from a per-entry
 * builder setup. The holders resolve only after register(IEventBus) has attached the register to
 * the event bus and registration has run.
 */
package com.valvatia.okadditions.util.component;

import com.mojang.serialization.Codec;

import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
            DeferredRegister.createDataComponents("okadditions");

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> SPRAY_STEP =
            register("spray_step", builder -> builder.persistent(Codec.INT));

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Float>> ZOOM_LEVEL =
            register("zoom_level", floatBuilder -> floatBuilder.persistent(Codec.FLOAT));

    /**
     * The field name and the registry id differ: this component is saved under spotter_type, so
     * stored item data uses that string.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> MARKER_MODE =
            register("spotter_type", builder -> builder.persistent(Codec.INT));

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<BlockPos>> COORDS =
            register("coords", builder -> builder.persistent(BlockPos.CODEC));

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<BlockPos>> COORDS_SECOND =
            register("coords2", builder -> builder.persistent(BlockPos.CODEC));

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Vec3>> VEC3 =
            register("vec3", builder -> builder.persistent(Vec3.CODEC));

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Vec3>> VEC3_SECOND =
            register("vec3_second", builder -> builder.persistent(Vec3.CODEC));

    /**
     * This is the only entry that also sets a network stream codec; every other entry gives only a
     * persistent codec.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<LassoData>> LASSO_DATA =
            register("lasso_data", builder -> builder.persistent(LassoData.CODEC).networkSynchronized(LassoData.STREAM_CODEC));

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> LASSO_THROWN =
            register("lasso_thrown", builder -> builder.persistent(Codec.BOOL));

    /**
     * Wraps the setup in a supplier, so the builder is created and built when the register fires
     * rather than at class load. This overload and the public one differ only by parameter list.
     */
    private static <T> DeferredHolder<DataComponentType<?>, DataComponentType<T>> register(
            String name,
            UnaryOperator<DataComponentType.Builder<T>> builderOperator) {
        return DATA_COMPONENT_TYPES.register(name, () -> builderOperator.apply(DataComponentType.builder()).build());
    }

    /**
     * Must be called with the mod's event bus so the entries get registered; reading a holder
     * before registration has run fails.
     */
    public static void register(IEventBus eventBus) {
        DATA_COMPONENT_TYPES.register(eventBus);
    }
}
