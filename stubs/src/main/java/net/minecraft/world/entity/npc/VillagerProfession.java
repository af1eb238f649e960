// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.npc.VillagerProfession), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity.npc;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class VillagerProfession extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.world.entity.npc.VillagerProfession> {
    /** Mojang: NONE. */
    public static final VillagerProfession f_35585_ = register("none");
    public static final VillagerProfession NONE = f_35585_;
    public static final VillagerProfession LIBRARIAN = register("librarian");
    /** Mojang: FARMER, MASON, NITWIT, SHEPHERD, TOOLSMITH, WEAPONSMITH (the pickpocketed professions). */
    public static final VillagerProfession f_35590_ = register("farmer");
    public static final VillagerProfession FARMER = f_35590_;
    public static final VillagerProfession f_35595_ = register("mason");
    public static final VillagerProfession MASON = f_35595_;
    public static final VillagerProfession f_35596_ = register("nitwit");
    public static final VillagerProfession NITWIT = f_35596_;
    public static final VillagerProfession f_35597_ = register("shepherd");
    public static final VillagerProfession SHEPHERD = f_35597_;
    public static final VillagerProfession f_35598_ = register("toolsmith");
    public static final VillagerProfession TOOLSMITH = f_35598_;
    public static final VillagerProfession f_35599_ = register("weaponsmith");
    public static final VillagerProfession WEAPONSMITH = f_35599_;

    private final String name;

    /**
     * Only a name is kept here, whereas Minecraft's professions also carry their job-site point of
     * interest, requested items, secondary job blocks and work sound.
     */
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
