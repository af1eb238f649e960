// Stand-in for Minecraft/Forge/Mojang (com.mojang.brigadier.exceptions.CommandSyntaxException), written from the mod's calls; not the maker's code.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/** A command could not be parsed or run; carries the message and where in the input it happened. */
public class CommandSyntaxException extends Exception {
    private final CommandExceptionType type;
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        this(type, message, null, -1);
    }

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        super(message.getString(), null, false, false);
        this.type = type;
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    public CommandExceptionType getType() { return type; }
    public Message getRawMessage() { return message; }
    public String getInput() { return input; }
    public int getCursor() { return cursor; }

    @Override
    public String getMessage() {
        String text = message.getString();
        if (input != null && cursor >= 0) text += " at position " + cursor + ": " + input.substring(0, Math.min(cursor, input.length())) + "<--[HERE]";
        return text;
    }
}
