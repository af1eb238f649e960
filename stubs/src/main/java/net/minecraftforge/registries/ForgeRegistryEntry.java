// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.registries.ForgeRegistryEntry), written from the mod's calls; not the maker's code.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;

// Keeps the name an entry is registered under; it is set once.
public class ForgeRegistryEntry<V> implements net.minecraftforge.registries.IForgeRegistryEntry<V> {
    private ResourceLocation registryName;

    public ForgeRegistryEntry() {
    }

    @SuppressWarnings("unchecked")
    public final V setRegistryName(ResourceLocation name) {
        if (registryName != null) {
            throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name + " Old: " + registryName);
        }
        registryName = name;
        return (V) this;
    }

    // A name without a namespace takes the namespace of the mod being loaded.
    public final V setRegistryName(String name) {
        // Unlike this stub, Forge lowercases a given namespace and warns if it is not the active
        // mod's.
        return setRegistryName(name.indexOf(':') >= 0 ? new ResourceLocation(name)
                : new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), name));
    }

    public final V setRegistryName(String modId, String name) {
        return setRegistryName(new ResourceLocation(modId, name));
    }

    public final ResourceLocation getRegistryName() {
        return registryName;
    }
}
