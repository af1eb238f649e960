// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.common.util.INBTSerializable), written from the mod's calls; not the maker's code.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

// Something that saves itself to a tag and loads itself back.
public interface INBTSerializable<T extends Tag> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
