// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.network.NetworkDirection), written from the mod's calls; not the maker's code.
package net.minecraftforge.network;

import net.minecraftforge.fml.LogicalSide;

/**
 * Only the two play directions exist here; Forge also defines LOGIN_TO_SERVER and LOGIN_TO_CLIENT.
 */
public enum NetworkDirection {
    PLAY_TO_SERVER(LogicalSide.CLIENT, LogicalSide.SERVER),
    PLAY_TO_CLIENT(LogicalSide.SERVER, LogicalSide.CLIENT);

    private final LogicalSide origin;
    private final LogicalSide reception;

    NetworkDirection(LogicalSide origin, LogicalSide reception) {
        this.origin = origin;
        this.reception = reception;
    }

    public LogicalSide getOriginationSide() {
        return origin;
    }

    public LogicalSide getReceptionSide() {
        return reception;
    }
}
