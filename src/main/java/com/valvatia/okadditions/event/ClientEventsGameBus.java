/*
 * Holds an empty field-of-view hook that has no subscription annotation and changes nothing.
 */
package com.valvatia.okadditions.event;

import net.neoforged.neoforge.client.event.ViewportEvent;

public class ClientEventsGameBus {
    public static void onComputeFov(ViewportEvent.ComputeFov event) {
    }
}
