// Stand-in for Minecraft/Forge/Mojang (com.mojang.brigadier.context.ParsedArgument), written from the mod's calls; not the maker's code.
package com.mojang.brigadier.context;

/** An argument value read from the input, with where it was. */
public class ParsedArgument<S, T> {
    private final int start;
    private final int end;
    private final T result;

    public ParsedArgument(int start, int end, T result) {
        this.start = start;
        this.end = end;
        this.result = result;
    }

    public int getStart() { return start; }
    public int getEnd() { return end; }
    public T getResult() { return result; }
}
