// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.registries.ForgeRegistries), written from the mod's calls; not the maker's code.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

// The game's registries, each with the class whose constants are its vanilla entries. Blocks come first:
// registry events are posted in this order.
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS =
            new ForgeRegistry<>("block", Block.class, "net.minecraft.world.level.block.Blocks");
    public static final IForgeRegistry<Item> ITEMS =
            new ForgeRegistry<>("item", Item.class, "net.minecraft.world.item.Items");
    public static final IForgeRegistry<EntityType<?>> ENTITIES =
            new ForgeRegistry<>("entity_type", EntityType.class, "net.minecraft.world.entity.EntityType");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITIES =
            new ForgeRegistry<>("block_entity_type", BlockEntityType.class, "net.minecraft.world.level.block.entity.BlockEntityType");
    public static final IForgeRegistry<MenuType<?>> CONTAINERS =
            new ForgeRegistry<>("menu", MenuType.class, "net.minecraft.world.inventory.MenuType");
    public static final IForgeRegistry<VillagerProfession> PROFESSIONS =
            new ForgeRegistry<>("villager_profession", VillagerProfession.class, "net.minecraft.world.entity.npc.VillagerProfession");
    public static final IForgeRegistry<Feature<?>> FEATURES =
            new ForgeRegistry<>("worldgen/feature", Feature.class, "net.minecraft.world.level.levelgen.feature.Feature");
    // Vanilla biomes are data, not constants (Biomes holds only keys): this registry holds what is registered into it.
    public static final IForgeRegistry<Biome> BIOMES =
            new ForgeRegistry<>("worldgen/biome", Biome.class, "net.minecraft.world.level.biome.Biomes");
    // No vanilla particle type is called by the mod: this registry holds what is registered into it.
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES =
            new ForgeRegistry<>("particle_type", ParticleType.class, null);
}
