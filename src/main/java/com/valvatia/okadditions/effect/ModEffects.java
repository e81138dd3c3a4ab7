package com.valvatia.okadditions.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEffects {

    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, "okadditions");

    // 1. Flashbanged
    public static final Holder<MobEffect> FLASHBANGED = MOB_EFFECTS.register("flashbanged", FlashbangedEffect::new);

    // 2. Trapped
    public static final Holder<MobEffect> TRAPPED = MOB_EFFECTS.register("trapped",
            () -> new TrappedEffect()
                    .addAttributeModifier(Attributes.MOVEMENT_SPEED,
                            ResourceLocation.fromNamespaceAndPath("okadditions", "trapped"),
                            -0.10f, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)
    );

    // 3. Chipped
    public static final Holder<MobEffect> CHIPPED =
            MOB_EFFECTS.register("chipped", ChippedEffect::new);

    /**
     * Call this once with the mod event bus during setup; until the registry event fires, the
     * holders above are unbound.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
