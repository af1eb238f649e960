// Stand-in for Minecraft/Forge/Mojang (com.mojang.brigadier.LiteralMessage), written from the mod's calls; not the maker's code.
package com.mojang.brigadier;

public class LiteralMessage implements Message {
    private final String string;

    public LiteralMessage(String string) {
        this.string = string;
    }

    @Override
    public String getString() { return string; }

    @Override
    public String toString() { return string; }
}
