// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.registries.DeferredRegister), written from the mod's calls; not the maker's code.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

// Collects named suppliers for one registry; when that registry's RegistryEvent.Register is posted on the bus
// given to register(IEventBus), it creates each entry, names it and puts it into the registry.
public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenRegisterEvent;
    private boolean registeredOnBus;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (seenRegisterEvent) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegistryEvent.Register has been fired.");
        }
        ResourceLocation key = new ResourceLocation(modid, name);
        RegistryObject<I> ret = new RegistryObject<>(key, registry);
        if (entries.putIfAbsent((RegistryObject<T>) ret, sup) != null) {
            throw new IllegalArgumentException("Duplicate registration " + name);
        }
        return ret;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void register(IEventBus bus) {
        if (registeredOnBus) {
            throw new IllegalStateException("DeferredRegister for " + registry.getRegistryName() + " is already registered on a bus");
        }
        registeredOnBus = true;
        Consumer<RegistryEvent.Register> listener = this::addEntries;
        bus.addListener(EventPriority.NORMAL, false, RegistryEvent.Register.class, listener);
    }

    public Collection<RegistryObject<T>> getEntries() {
        return Collections.unmodifiableList(new ArrayList<>(entries.keySet()));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addEntries(RegistryEvent.Register<?> event) {
        if (event.getRegistry() != registry) return;
        seenRegisterEvent = true;
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            ResourceLocation key = e.getKey().getId();
            T value = e.getValue().get();
            if (value == null) {
                throw new NullPointerException("Supplier for " + key + " returned null");
            }
            // Only an entry with no name is named here, and one that already has a name keeps it
            // and is still put in under the key, whereas Forge sets the name on every entry and
            // throws when the entry already has one.
            if (value instanceof IForgeRegistryEntry && ((IForgeRegistryEntry) value).getRegistryName() == null) {
                ((IForgeRegistryEntry) value).setRegistryName(key);
            }
            if (registry instanceof ForgeRegistry) {
                ((ForgeRegistry<T>) registry).register(key, value);
            } else {
                registry.register(value);
            }
            e.getKey().updateReference(value);
        }
    }
}
