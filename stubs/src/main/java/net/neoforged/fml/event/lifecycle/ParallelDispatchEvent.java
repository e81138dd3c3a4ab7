// Stand-in for FML's ParallelDispatchEvent: a mod-bus setup event; queued work runs at once (one thread here).
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final ModContainer container;
    protected ParallelDispatchEvent(ModContainer container) { this.container = container; }
    public ModContainer getContainer() { return container; }
    public CompletableFuture<Void> enqueueWork(Runnable work) { return CompletableFuture.runAsync(work, Runnable::run); }
}
