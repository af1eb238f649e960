// Stand-in for Minecraft/Forge/Mojang (net.minecraft.commands.CommandSourceStack), written from the mod's calls; not the maker's code.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Who runs a command: the server, a level, maybe an entity, and a permission level. Feedback sent with
 * sendSuccess/sendFailure is kept in order (getMessages) and also sent to the entity as a chat message.
 */
public class CommandSourceStack {
    private static final SimpleCommandExceptionType ERROR_NOT_PLAYER =
            new SimpleCommandExceptionType(new TranslatableComponent("permissions.requires.player"));

    private final MinecraftServer server;
    private final ServerLevel level;
    private final Entity entity;
    private final int permissionLevel;
    private final List<Component> messages = new ArrayList<>();
    private final List<Component> failures = new ArrayList<>();

    /** A source for the given entity (null for the server console) in the given level. */
    public CommandSourceStack(MinecraftServer server, ServerLevel level, Entity entity, int permissionLevel) {
        this.server = server;
        this.level = level;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() { return server; }

    public ServerLevel getLevel() { return level; }

    /** The entity running the command, null for the console. */
    public Entity getEntity() { return entity; }

    public Vec3 getPosition() { return entity != null ? entity.position() : Vec3.ZERO; }

    public String getTextName() { return entity != null ? entity.getName().getString() : "Server"; }

    public Component getDisplayName() { return entity != null ? entity.getName() : new TextComponent("Server"); }

    public int getPermissionLevel() { return permissionLevel; }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    /** getPlayerOrException: the running entity if it is a server player, else a command error. */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer) return (ServerPlayer) entity;
        throw ERROR_NOT_PLAYER.create();
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException { return m_81375_(); }

    public Entity getEntityOrException() throws CommandSyntaxException {
        if (entity == null) throw new SimpleCommandExceptionType(new TranslatableComponent("permissions.requires.entity")).create();
        return entity;
    }

    public void sendSuccess(Component message, boolean allowLogging) {
        messages.add(message);
        if (entity != null) entity.sendMessage(message, Util.NIL_UUID);
    }

    /** Sends the message in red. */
    public void sendFailure(Component message) {
        Component red = new TextComponent("").append(message).withStyle(ChatFormatting.RED);
        messages.add(red);
        failures.add(red);
        if (entity != null) entity.sendMessage(red, Util.NIL_UUID);
    }

    /** Every feedback message sent to this source, in order. */
    public List<Component> getMessages() { return Collections.unmodifiableList(messages); }

    /** The failure messages among them. */
    public List<Component> getFailures() { return Collections.unmodifiableList(failures); }
}
