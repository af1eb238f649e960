// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.network.NetworkEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.util.thread.SidedThreadGroups;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NetworkEvent extends Event {
    private static final Logger LOGGER = LogManager.getLogger();

    // What a message handler is given: the direction, the sending player (for packets to the server)
    // and a way to run work on the receiving side's thread.
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }

        // Runs the work now, on a thread of the receiving side (a SidedThreadGroups.SERVER thread for the server),
        // and waits for it. A failure is logged and ends up in the returned future, as in Forge.
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            boolean toServer = direction.getReceptionSide().isServer();
            if (toServer == SidedThreadGroups.isServerThread(Thread.currentThread())) {
                try {
                    work.run();
                    return CompletableFuture.completedFuture(null);
                } catch (RuntimeException e) {
                    LOGGER.error("Error running enqueued packet work", e);
                    return CompletableFuture.failedFuture(e);
                }
            }
            AtomicReference<Throwable> failure = new AtomicReference<>();
            ThreadGroup group = toServer ? SidedThreadGroups.SERVER : clientGroup();
            Thread t = new Thread(group, () -> {
                try {
                    work.run();
                } catch (Throwable e) {
                    failure.set(e);
                }
            }, toServer ? "Server thread" : "Render thread");
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return CompletableFuture.failedFuture(e);
            }
            if (failure.get() == null) return CompletableFuture.completedFuture(null);
            LOGGER.error("Error running enqueued packet work", failure.get());
            return CompletableFuture.failedFuture(failure.get());
        }

        private static ThreadGroup clientGroup() {
            ThreadGroup g = SidedThreadGroups.SERVER.getParent();
            return g != null ? g : Thread.currentThread().getThreadGroup();
        }
    }
}
