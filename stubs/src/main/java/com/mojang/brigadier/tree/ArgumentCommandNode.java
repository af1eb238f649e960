// Stand-in for Minecraft/Forge/Mojang (com.mojang.brigadier.tree.ArgumentCommandNode), written from the mod's calls; not the maker's code.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Map;
import java.util.function.Predicate;

/** A named, typed value in a command. */
public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final String name;
    private final ArgumentType<T> type;

    public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command, Predicate<S> requirement) {
        super(command, requirement);
        this.name = name;
        this.type = type;
    }

    public ArgumentType<T> getType() { return type; }

    @Override
    public String getName() { return name; }

    /**
     * Records the value by name in a plain map; real Brigadier writes it into a context builder
     * along with this node's range.
     */
    @Override
    public void parse(StringReader reader, Map<String, ParsedArgument<S, ?>> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        T result = type.parse(reader);
        arguments.put(name, new ParsedArgument<S, T>(start, reader.getCursor(), result));
    }
}
