// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.npc.VillagerProfession), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity.npc;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class VillagerProfession extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.world.entity.npc.VillagerProfession> {
    /** Mojang: NONE. */
    public static final VillagerProfession f_35585_ = register("none");
    public static final VillagerProfession NONE = f_35585_;
    public static final VillagerProfession LIBRARIAN = register("librarian");

    private final String name;

    public VillagerProfession(String name) {
        this.name = name;
    }

    private static VillagerProfession register(String name) {
        VillagerProfession profession = new VillagerProfession(name);
        profession.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.PROFESSIONS.register(profession);
        return profession;
    }

    /** The profession's name (as in its registry path). */
    public String m_150028_() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
