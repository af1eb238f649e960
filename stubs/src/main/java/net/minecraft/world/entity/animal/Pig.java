// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.animal.Pig), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Pig extends net.minecraft.world.entity.Mob {
    public Pig(EntityType<? extends Pig> type, Level level) {
        super(type, level);
    }
}
