// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.common.Mod), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Marks the mod's main class; the loader constructs it once, with the mod id as its value.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String value();
}
