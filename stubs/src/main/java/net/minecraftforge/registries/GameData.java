// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.registries.GameData), written from the mod's calls; not the maker's code.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.IEventBus;

// What the loader does at the registry stage: one RegistryEvent.Register per registry, blocks and items first.
public final class GameData {
    private GameData() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void postRegistryEvents(IEventBus modBus) {
        IForgeRegistry<?> first = ForgeRegistries.BLOCKS; // makes sure the registries exist
        for (ForgeRegistry<?> registry : ForgeRegistry.all()) {
            modBus.post(new RegistryEvent.Register(registry.getRegistryName(), registry));
        }
    }
}
