// Stand-in for Minecraft/Forge/Mojang (net.minecraft.sounds.SoundEvents), written from the mod's calls; not the maker's code.
package net.minecraft.sounds;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/**
 * The vanilla sounds the mod names. Their meaning is not known from the SRG names alone, so each gets
 * an id derived from its SRG name ("minecraft:f_11756_"); sounds are never played here, only kept.
 */
public class SoundEvents {
    private static final Map<ResourceLocation, SoundEvent> BY_ID = new LinkedHashMap<>();

    public static final SoundEvent f_11756_ = register("f_11756_");
    public static final SoundEvent f_11852_ = register("f_11852_");
    public static final SoundEvent f_11856_ = register("f_11856_");
    public static final SoundEvent f_11862_ = register("f_11862_");
    public static final SoundEvent f_11887_ = register("f_11887_");
    public static final SoundEvent f_11936_ = register("f_11936_");
    public static final SoundEvent f_12090_ = register("f_12090_");
    public static final SoundEvent f_12227_ = register("f_12227_");
    public static final SoundEvent f_12275_ = register("f_12275_");
    public static final SoundEvent f_12286_ = register("f_12286_");
    public static final SoundEvent f_12320_ = register("f_12320_");
    public static final SoundEvent f_12442_ = register("f_12442_");
    public static final SoundEvent f_12501_ = register("f_12501_");
    public static final SoundEvent f_12502_ = register("f_12502_");
    public static final SoundEvent f_12540_ = register("f_12540_");
    public static final SoundEvent f_12541_ = register("f_12541_");

    private static SoundEvent register(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        SoundEvent event = new SoundEvent(id);
        BY_ID.put(id, event);
        return event;
    }

    /** The sound registered under id, or null. */
    public static SoundEvent get(ResourceLocation id) {
        return BY_ID.get(id);
    }
}
