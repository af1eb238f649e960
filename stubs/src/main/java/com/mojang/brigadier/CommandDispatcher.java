// Stand-in for Minecraft/Forge/Mojang (com.mojang.brigadier.CommandDispatcher), written from the mod's calls; not the maker's code.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Holds the command tree; parses a command string against it and runs the command found. */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root;

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public RootCommandNode<S> getRoot() { return root; }

    /** Adds the built literal to the root (merging with a same-named one) and returns the node in the tree. */
    @SuppressWarnings("unchecked")
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> built = command.build();
        root.addChild(built);
        // Returns the merged node already in the tree, not the freshly built node that real
        // Brigadier returns.
        return (LiteralCommandNode<S>) root.getChild(built.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getException() != null) throw parse.getException();
        CommandContext<S> context = parse.getContext();
        // Runs only this command; real Brigadier also follows redirects and forks.
        return context.getCommand().run(context);
    }

    /** Parses input (a leading '/' is not part of the syntax and must be stripped by the caller). */
    public ParseResults<S> parse(String input, S source) {
        StringReader reader = new StringReader(input);
        Attempt<S> attempt = parseNodes(root, reader, source, new LinkedHashMap<>(), new ArrayList<>());
        if (attempt.error != null) {
            if (attempt.reader.getCursor() == 0) // not even the first word is a command known to this source
                return new ParseResults<>(null, reader, SimpleCommandExceptionType.error("Unknown command", reader));
            // Real Brigadier keeps the partial context and one error per node here; this stub
            // keeps one error and no context.
            return new ParseResults<>(null, attempt.reader, attempt.error);
        }
        CommandContext<S> context = new CommandContext<>(source, input, attempt.arguments, attempt.node.getCommand(), attempt.nodes);
        return new ParseResults<>(context, attempt.reader, null);
    }

    private static final class Attempt<S> {
        final StringReader reader;
        final Map<String, ParsedArgument<S, ?>> arguments;
        final List<CommandNode<S>> nodes;
        final CommandNode<S> node;
        final CommandSyntaxException error;

        Attempt(StringReader reader, Map<String, ParsedArgument<S, ?>> arguments, List<CommandNode<S>> nodes, CommandNode<S> node, CommandSyntaxException error) {
            this.reader = reader;
            this.arguments = arguments;
            this.nodes = nodes;
            this.node = node;
            this.error = error;
        }

        static <S> Attempt<S> fail(StringReader reader, CommandSyntaxException error) {
            return new Attempt<>(reader, null, null, null, error);
        }
    }

    private static <S> Attempt<S> further(Attempt<S> a, Attempt<S> b) {
        if (a == null) return b;
        return b.reader.getCursor() > a.reader.getCursor() ? b : a;
    }

    private Attempt<S> parseNodes(CommandNode<S> node, StringReader original, S source,
                                  Map<String, ParsedArgument<S, ?>> arguments, List<CommandNode<S>> nodes) {
        Attempt<S> best = null;
        // Real Brigadier tries only the literal that names the next word when one exists; here all
        // literals, then all arguments, are tried and the first full parse wins.
        for (CommandNode<S> child : node.getRelevantNodes()) {
            if (!child.canUse(source)) continue;
            StringReader reader = new StringReader(original);
            Map<String, ParsedArgument<S, ?>> childArgs = new LinkedHashMap<>(arguments);
            try {
                child.parse(reader, childArgs);
                if (reader.canRead() && reader.peek() != ' ')
                    throw SimpleCommandExceptionType.error("Expected whitespace to end one argument, but found trailing data", reader);
            } catch (CommandSyntaxException e) {
                best = further(best, Attempt.fail(reader, e));
                continue;
            }
            List<CommandNode<S>> childNodes = new ArrayList<>(nodes);
            childNodes.add(child);
            Attempt<S> attempt;
            if (!reader.canRead()) {
                if (child.getCommand() != null) {
                    return new Attempt<>(reader, childArgs, childNodes, child, null);
                }
                attempt = Attempt.fail(reader, SimpleCommandExceptionType.error("Unknown or incomplete command", reader));
            } else {
                reader.skip();
                if (child.getChildren().isEmpty()) {
                    attempt = Attempt.fail(reader, SimpleCommandExceptionType.error("Incorrect argument for command", reader));
                } else {
                    attempt = parseNodes(child, reader, source, childArgs, childNodes);
                    if (attempt.error == null) return attempt;
                }
            }
            best = further(best, attempt);
        }
        if (best == null) best = Attempt.fail(original, SimpleCommandExceptionType.error("Unknown command", original));
        return best;
    }
}
