// Stand-in for Minecraft/Forge/Mojang (net.minecraft.Util), written from the mod's calls; not the maker's code.
package net.minecraft;

import java.util.UUID;

public class Util {
    /** NIL_UUID: the all-zero UUID, used as "no sender" for chat messages. */
    public static final UUID f_137441_ = new UUID(0L, 0L);
    public static final UUID NIL_UUID = f_137441_;
}
