// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.api.distmarker.OnlyIn), written from the mod's calls; not the maker's code.
package net.minecraftforge.api.distmarker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// A marker only: the stand-in keeps client and server code in one jar and strips nothing.
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.PACKAGE})
public @interface OnlyIn {
    Dist value();
}
