// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.ai.attributes.Attributes), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0);
    public static final Attribute MAX_HEALTH = f_22276_;
    public static final Attribute MOVEMENT_SPEED = new Attribute("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0);
}
