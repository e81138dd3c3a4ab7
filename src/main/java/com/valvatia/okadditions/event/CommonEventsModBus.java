/*
 * Registers attribute sets for the target dummy and cebollo entity types on the mod bus. Each
 * living entity type needs this registration before it can spawn, and the attributes come from
 * each class's createAttributes builder.
 */
package com.valvatia.okadditions.event;

import com.valvatia.okadditions.entity.ModEntities;
import com.valvatia.okadditions.entity.custom.CebolloEntity;
import com.valvatia.okadditions.entity.custom.TargetDummyEntity;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

@EventBusSubscriber(modid = "okadditions", bus = EventBusSubscriber.Bus.MOD)
public class CommonEventsModBus {
    @SubscribeEvent
    public static void registerEntityAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.TARGET_DUMMY.get(), TargetDummyEntity.createAttributes().build());
        event.put(ModEntities.CEBOLLO.get(), CebolloEntity.createAttributes().build());
    }
}
