/*
 * Registers the mod's sound events in the "okadditions" namespace through a deferred register
 * attached by register(eventBus). Each listed sound uses the variable-range form, whose hearing
 * distance follows the volume it is played at. The fixed-range helper would instead give a sound a
 * set range of 16.
 */
package com.valvatia.okadditions.util;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "okadditions");

    public static final Supplier<SoundEvent> INST_GUITAR_ELECTRIC = registerVariableRangeSoundEvent("inst_guitar_electric");

    public static final Supplier<SoundEvent> CEBOLLO_AMBIENT_WOW = registerVariableRangeSoundEvent("cebollo_ambient_wow");
    public static final Supplier<SoundEvent> CEBOLLO_BUUU = registerVariableRangeSoundEvent("cebollo_buuu");
    public static final Supplier<SoundEvent> CEBOLLO_DEATH = registerVariableRangeSoundEvent("cebollo_death");

    /**
     * The registry name and the event id share one path, so cebollo_death becomes
     * okadditions:cebollo_death.
     */
    private static Supplier<SoundEvent> registerVariableRangeSoundEvent(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("okadditions", name);
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(id));
    }

    private static Supplier<SoundEvent> registerFixedRangeSoundEvent(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("okadditions", name);
        return SOUND_EVENTS.register(name, () -> SoundEvent.createFixedRangeEvent(id, 16));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
