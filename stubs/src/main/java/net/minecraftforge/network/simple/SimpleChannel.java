// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.network.simple.SimpleChannel), written from the mod's calls; not the maker's code.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

// A message channel. Sending really encodes the message into a FriendlyByteBuf, decodes a new message from
// those bytes and hands it to the registered consumer, in this process. This process has one client: the
// player of Minecraft.getInstance() (or, without one, the only player logged in to the running server).
// sendToServer delivers to the server as that player; send(PLAYER/ALL ...) delivers to the client when that
// player is among the targets. Packets for other players' clients leave the process: nothing here gets them.
public class SimpleChannel {
    private static final class Handler<M> {
        final int index;
        final Class<M> type;
        final BiConsumer<M, FriendlyByteBuf> encoder;
        final Function<FriendlyByteBuf, M> decoder;
        final BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;
        final NetworkDirection direction; // null: both ways

        Handler(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                BiConsumer<M, Supplier<NetworkEvent.Context>> consumer, NetworkDirection direction) {
            this.index = index;
            this.type = type;
            this.encoder = encoder;
            this.decoder = decoder;
            this.consumer = consumer;
            this.direction = direction;
        }
    }

    private final ResourceLocation name;
    private final boolean versionAccepted;
    private final String version;
    private final Map<Class<?>, Handler<?>> byType = new LinkedHashMap<>();
    private final Map<Integer, Handler<?>> byIndex = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name, String version, boolean versionAccepted) {
        this.name = name;
        this.version = version;
        this.versionAccepted = versionAccepted;
    }

    public ResourceLocation getName() {
        return name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer,
                                    Optional<NetworkDirection> networkDirection) {
        add(new Handler<>(index, messageType, encoder, decoder, messageConsumer, networkDirection.orElse(null)));
    }

    private synchronized void add(Handler<?> handler) {
        if (handler.decoder == null || handler.consumer == null) {
            throw new IllegalArgumentException("Message " + handler.type.getName() + " on channel " + name + " needs a decoder and a consumer");
        }
        if (byIndex.containsKey(handler.index)) {
            throw new IllegalArgumentException("Channel " + name + ": index " + handler.index + " is already used by " + byIndex.get(handler.index).type.getName());
        }
        if (byType.containsKey(handler.type)) {
            throw new IllegalArgumentException("Channel " + name + ": message " + handler.type.getName() + " is already registered");
        }
        byIndex.put(handler.index, handler);
        byType.put(handler.type, handler);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id, null);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    // The server-side player of this process's client, or null when it is not logged in.
    private static ServerPlayer clientPlayer() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return null;
        LocalPlayer local = Minecraft.getInstance().f_91074_;
        if (local != null) return server.getPlayerList().getPlayer(local.getUUID());
        // With no local player, the only logged-in player is taken as this process's client, which
        // Forge has no counterpart for.
        return server.getPlayerList().getPlayerCount() == 1 ? server.getPlayerList().getPlayers().get(0) : null;
    }

    // From the client of this process to the server.
    public <M> void sendToServer(M message) {
        Handler<M> handler = check(message, NetworkDirection.PLAY_TO_SERVER);
        byte[] bytes = encode(handler, message);
        ServerPlayer sender = clientPlayer();
        if (sender == null) {
            throw new IllegalStateException("Channel " + name + ": this client is not logged in to a server, cannot send " + message);
        }
        // Delivery happens here synchronously on the calling thread, after a round trip through
        // bytes, whereas Forge writes the packet to the connection and the handler runs later on
        // the receiving side's network thread.
        receive(handler, bytes, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
            return;
        }
        Handler<M> handler = check(message, NetworkDirection.PLAY_TO_CLIENT);
        byte[] bytes = encode(handler, message);
        ServerPlayer local = clientPlayer();
        // Packets aimed at any other client are silently dropped here, whereas Forge sends them
        // over those players' connections.
        if (local != null && target.getClients().contains(local)) {
            receive(handler, bytes, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized <M> Handler<M> lookUp(M message) {
        Handler<M> handler = (Handler<M>) byType.get(message.getClass());
        if (handler == null) {
            throw new IllegalArgumentException("Channel " + name + ": message type " + message.getClass().getName() + " is not registered");
        }
        return handler;
    }

    private <M> Handler<M> check(M message, NetworkDirection direction) {
        // A refused version shows up here as an exception on every send, whereas in Forge a
        // refused version stops the connection at the handshake.
        if (!versionAccepted) {
            throw new IllegalStateException("Channel " + name + " refuses its own version " + version + ": no connection");
        }
        Handler<M> handler = lookUp(message);
        if (handler.direction != null && handler.direction != direction) {
            throw new IllegalStateException("Channel " + name + ": message " + handler.type.getName() + " may only go " + handler.direction);
        }
        return handler;
    }

    private static <M> byte[] encode(Handler<M> handler, M message) {
        FriendlyByteBuf out = new FriendlyByteBuf();
        if (handler.encoder != null) handler.encoder.accept(message, out);
        return out.array();
    }

    private static <M> void receive(Handler<M> handler, byte[] bytes, NetworkDirection direction, ServerPlayer sender) {
        M received = handler.decoder.apply(new FriendlyByteBuf(bytes));
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        handler.consumer.accept(received, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumer(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        // The consumer runs on the receiving side's thread and the packet counts as handled.
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = (msg, ctx) -> {
                ctx.get().enqueueWork(() -> handler.accept(msg, ctx));
                ctx.get().setPacketHandled(true);
            };
            return this;
        }

        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            return consumer(handler);
        }

        public void add() {
            channel.add(new Handler<>(id, type, encoder, decoder, consumer, direction));
        }
    }
}
