// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.renderer.entity.EntityRenderers), written from the mod's calls; not the maker's code.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** Keeps, per entity type, the provider that makes its renderer (the last one registered wins). */
public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static synchronized <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** The provider registered for this type, or null. */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends Entity> EntityRendererProvider<T> getProvider(EntityType<T> type) {
        return (EntityRendererProvider<T>) PROVIDERS.get(type);
    }
}
