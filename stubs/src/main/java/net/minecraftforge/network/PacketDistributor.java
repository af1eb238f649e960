// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.network.PacketDistributor), written from the mod's calls; not the maker's code.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

// Where a packet goes: PLAYER (that player's client), ALL (the clients of every logged-in player),
// SERVER (from the client to the server). Players count when logged in to the running server.
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            player -> loggedIn().contains(player) ? List.of(player) : List.of());
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            ignored -> loggedIn());
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(NetworkDirection.PLAY_TO_SERVER,
            ignored -> new ArrayList<>());

    private final NetworkDirection direction;
    private final Function<T, List<ServerPlayer>> clients;

    private PacketDistributor(NetworkDirection direction, Function<T, List<ServerPlayer>> clients) {
        this.direction = direction;
        this.clients = clients;
    }

    private static List<ServerPlayer> loggedIn() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? new ArrayList<>() : new ArrayList<>(server.getPlayerList().getPlayers());
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this, input);
    }

    public PacketTarget noArg() {
        return new PacketTarget(this, () -> null);
    }

    public static class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Supplier<?> input;

        PacketTarget(PacketDistributor<?> distributor, Supplier<?> input) {
            this.distributor = distributor;
            this.input = input;
        }

        public NetworkDirection getDirection() {
            return distributor.direction;
        }

        // The logged-in players whose clients the packet is for (empty for a packet to the server).
        @SuppressWarnings({"unchecked", "rawtypes"})
        public List<ServerPlayer> getClients() {
            return (List<ServerPlayer>) ((Function) distributor.clients).apply(input.get());
        }
    }
}
