// Stand-in for Minecraft/Forge/Mojang (com.mojang.brigadier.exceptions.SimpleCommandExceptionType), written from the mod's calls; not the maker's code.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.Message;
import com.mojang.brigadier.StringReader;

/** A command error with a fixed message. */
public class SimpleCommandExceptionType implements CommandExceptionType {
    private final Message message;

    public SimpleCommandExceptionType(Message message) {
        this.message = message;
    }

    public CommandSyntaxException create() {
        return new CommandSyntaxException(this, message);
    }

    public CommandSyntaxException createWithContext(StringReader reader) {
        return new CommandSyntaxException(this, message, reader.getString(), reader.getCursor());
    }

    /** Shorthand used by the stand-in's own parsers. */
    public static CommandSyntaxException error(String text, StringReader reader) {
        return new SimpleCommandExceptionType(new LiteralMessage(text)).createWithContext(reader);
    }

    @Override
    public String toString() { return message.getString(); }
}
