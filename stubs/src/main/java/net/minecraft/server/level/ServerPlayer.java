// Stand-in for Minecraft/Forge/Mojang (net.minecraft.server.level.ServerPlayer), written from the mod's calls; not the maker's code.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

/**
 * A player on the server. There is no network connection: packets for it are delivered in-process by the
 * stand-in packet channel.
 */
public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final MinecraftServer server;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
    private BlockPos respawnPosition;
    private float respawnAngle;
    private boolean respawnForced;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.ZERO, 0.0f, profile);
        this.server = server;
    }

    /**
     * The menu the player has open (null: only the inventory); each tick the server closes it (calling its removed)
     * once the player may no longer use it, else updates it.
     */
    public net.minecraft.world.inventory.AbstractContainerMenu containerMenu;

    @Override
    public void tick() {
        super.tick();
        if (containerMenu != null && !containerMenu.m_6875_(this)) {
            containerMenu.m_6877_(this);
            containerMenu = null;
        }
        if (containerMenu != null) containerMenu.m_38946_();
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return (ServerLevel) f_19853_;
    }

    public ResourceKey<Level> getRespawnDimension() {
        return respawnDimension;
    }

    /** The bed or anchor position set for respawning, or null if none. */
    public BlockPos getRespawnPosition() {
        return respawnPosition;
    }

    public float getRespawnAngle() {
        return respawnAngle;
    }

    public boolean isRespawnForced() {
        return respawnForced;
    }

    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        if (pos == null) {
            this.respawnDimension = Level.OVERWORLD;
            this.respawnPosition = null;
            this.respawnAngle = 0.0f;
            this.respawnForced = false;
        } else {
            this.respawnDimension = dimension;
            this.respawnPosition = pos;
            this.respawnAngle = angle;
            this.respawnForced = forced;
        }
    }

    /** Moves the player to the position in the given level, changing levels if it is another one. */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != f_19853_) {
            getLevel().removeEntity(this);
            setLevel(level);
            level.addFreshEntity(this);
        }
        moveTo(x, y, z, yRot, xRot);
        setYHeadRot(yRot);
    }
}
