// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

// Forge runs these handlers in parallel and enqueued work afterwards on the main thread;
// the stand-in loads one mod on one thread, so enqueued work runs at once, in order; a failure fails the loading, as in Forge.
public abstract class ParallelDispatchEvent extends ModLifecycleEvent {
    protected ParallelDispatchEvent() {
    }

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        work.run();
        return CompletableFuture.completedFuture(null);
    }

    public <T> CompletableFuture<T> enqueueWork(Supplier<T> work) {
        return CompletableFuture.completedFuture(work.get());
    }
}
