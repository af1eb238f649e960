// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.decoration.ArmorStand), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ArmorStand extends net.minecraft.world.entity.LivingEntity {
    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
        super(type, level);
    }
}
