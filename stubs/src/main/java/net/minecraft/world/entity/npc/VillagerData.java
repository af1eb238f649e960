// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.npc.VillagerData), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity.npc;

/** A villager's profession and trade level (immutable, as in vanilla: the setters return a new value). */
public class VillagerData {
    private final VillagerProfession profession;
    private final int level;

    public VillagerData(VillagerProfession profession, int level) {
        this.profession = profession;
        this.level = Math.max(1, level);
    }

    public VillagerProfession getProfession() {
        return profession;
    }

    public int getLevel() {
        return level;
    }

    public VillagerData setProfession(VillagerProfession profession) {
        return new VillagerData(profession, level);
    }

    public VillagerData setLevel(int level) {
        return new VillagerData(profession, level);
    }
}
