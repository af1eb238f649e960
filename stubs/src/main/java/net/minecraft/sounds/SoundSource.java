// Stand-in for Minecraft/Forge/Mojang (net.minecraft.sounds.SoundSource), written from the mod's calls; not the maker's code.
package net.minecraft.sounds;

/** The volume category of a sound. */
public enum SoundSource {
    MASTER("master"),
    MUSIC("music"),
    RECORDS("record"),
    WEATHER("weather"),
    BLOCKS("block"),
    HOSTILE("hostile"),
    NEUTRAL("neutral"),
    PLAYERS("player"),
    AMBIENT("ambient"),
    VOICE("voice");

    private final String name;

    SoundSource(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
