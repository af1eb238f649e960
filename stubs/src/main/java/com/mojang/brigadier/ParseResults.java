// Stand-in for Minecraft/Forge/Mojang (com.mojang.brigadier.ParseResults), written from the mod's calls; not the maker's code.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Outcome of parsing a command string: a runnable context, or the error that stopped it. */
public class ParseResults<S> {
    private final CommandContext<S> context;
    private final StringReader reader;
    private final CommandSyntaxException exception;

    public ParseResults(CommandContext<S> context, StringReader reader, CommandSyntaxException exception) {
        this.context = context;
        this.reader = reader;
        this.exception = exception;
    }

    /** The context to run, null when parsing failed. */
    public CommandContext<S> getContext() { return context; }
    public StringReader getReader() { return reader; }
    /** The error that stopped parsing, null on success. */
    public CommandSyntaxException getException() { return exception; }
}
