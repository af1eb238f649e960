// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.registries.RegistryObject), written from the mod's calls; not the maker's code.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

// A name in a registry; get() gives the entry once it has been registered.
public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final IForgeRegistry<?> registry;
    private T value;

    RegistryObject(ResourceLocation name, IForgeRegistry<?> registry) {
        this.name = name;
        this.registry = registry;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry);
    }

    public ResourceLocation getId() {
        return name;
    }

    @SuppressWarnings("unchecked")
    private T resolve() {
        // Unlike Forge, which refreshes the reference on each registry update, the entry is looked
        // up by name on first use and then kept, so later changes under this name aren't seen.
        if (value == null && registry.containsKey(name)) {
            value = (T) registry.getValue(name);
        }
        return value;
    }

    void updateReference(T value) {
        this.value = value;
    }

    public boolean isPresent() {
        return resolve() != null;
    }

    @Override
    public T get() {
        T v = resolve();
        if (v == null) {
            throw new NullPointerException("Registry Object not present: " + name);
        }
        return v;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RegistryObject<?> && ((RegistryObject<?>) o).name.equals(name) && ((RegistryObject<?>) o).registry == registry;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}
