// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.block.SoundType), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.block;

/** The sound set of a block; no sounds are played in the stand-in, so it keeps only its name, volume and pitch. */
public class SoundType {
    public static final SoundType WOOD = new SoundType("wood", 1.0F, 1.0F);
    public static final SoundType GRAVEL = new SoundType("gravel", 1.0F, 1.0F);
    public static final SoundType GRASS = new SoundType("grass", 1.0F, 1.0F);
    public static final SoundType STONE = new SoundType("stone", 1.0F, 1.0F);
    public static final SoundType SAND = new SoundType("sand", 1.0F, 1.0F);
    public static final SoundType CROP = new SoundType("crop", 1.0F, 1.0F);
    /** SRG constant whose meaning is not known (used for the mod's seaweed blocks). */
    public static final SoundType f_56740_ = new SoundType("f_56740_", 1.0F, 1.0F);

    private final String name;
    private final float volume;
    private final float pitch;

    /**
     * Takes a name here; Minecraft's constructor instead takes five sound events after volume and
     * pitch.
     */
    public SoundType(String name, float volume, float pitch) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    @Override
    public String toString() {
        return "SoundType{" + name + "}";
    }
}
