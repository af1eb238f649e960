// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.registries.ForgeRegistry), written from the mod's calls; not the maker's code.
package net.minecraftforge.registries;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

// A registry: a map from name to entry and back. The vanilla entries are the public static constants of a
// holder class (Items, Blocks, EntityType, ...): the first look-up initialises that class, so constants that
// register themselves are in, and any constant not yet in is added under its registry name, or else under
// "minecraft:" + its field name in lower case (an SRG field name such as f_42415_ gives "minecraft:f_42415_").
// Entries the holder keeps in a map from name to entry, given by a public static no-argument method, are added too.
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private static final List<ForgeRegistry<?>> ALL = new ArrayList<>();
    /**
     * Once this many scans have come up incomplete, the holder is not scanned again, so a constant
     * that is still null at that point never enters the registry.
     */
    private static final int MAX_VANILLA_SCANS = 8;

    private final ResourceLocation name;
    private final Class<V> superType;
    private final String vanillaHolder;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
    private boolean vanillaDone;
    private boolean scanning;
    private int scans;

    @SuppressWarnings("unchecked")
    ForgeRegistry(String name, Class<?> superType, String vanillaHolder) {
        this.name = new ResourceLocation("minecraft", name);
        this.superType = (Class<V>) superType;
        this.vanillaHolder = vanillaHolder;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    static List<ForgeRegistry<?>> all() {
        synchronized (ALL) {
            return new ArrayList<>(ALL);
        }
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return superType;
    }

    @Override
    public void register(V value) {
        if (!(value instanceof IForgeRegistryEntry<?>) || ((IForgeRegistryEntry<?>) value).getRegistryName() == null) {
            throw new IllegalArgumentException("Can't use a null-name for the registry, object " + value);
        }
        register(((IForgeRegistryEntry<?>) value).getRegistryName(), value);
    }

    @SafeVarargs
    @Override
    public final void registerAll(V... values) {
        for (V v : values) register(v);
    }

    // Registers an entry under a name; an entry without a name gets this one.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized void register(ResourceLocation key, V value) {
        if (key == null || value == null) {
            throw new IllegalArgumentException("Registry " + name + ": null name or value (" + key + ", " + value + ")");
        }
        if (!superType.isInstance(value)) {
            throw new IllegalArgumentException("Registry " + name + " takes " + superType.getName() + ", not " + value.getClass().getName());
        }
        V old = byName.get(key);
        if (old != null && old != value) {
            throw new IllegalStateException("Registry " + name + ": the name " + key + " is already taken by " + old);
        }
        ResourceLocation oldKey = byValue.get(value);
        if (oldKey != null && !oldKey.equals(key)) {
            throw new IllegalStateException("Registry " + name + ": " + value + " is already registered as " + oldKey);
        }
        if (value instanceof IForgeRegistryEntry) {
            IForgeRegistryEntry entry = (IForgeRegistryEntry) value;
            if (entry.getRegistryName() == null) entry.setRegistryName(key);
        }
        byName.put(key, value);
        byValue.put(value, key);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) {
        ensureVanilla();
        return byName.containsKey(key);
    }

    @Override
    public synchronized boolean containsValue(V value) {
        ensureVanilla();
        return byValue.containsKey(value);
    }

    @Override
    public synchronized boolean isEmpty() {
        ensureVanilla();
        return byName.isEmpty();
    }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        ensureVanilla();
        return byName.get(key);
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        ensureVanilla();
        return byValue.get(value);
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        ensureVanilla();
        return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(byName.keySet()));
    }

    @Override
    public synchronized Collection<V> getValues() {
        ensureVanilla();
        return Collections.unmodifiableList(new ArrayList<>(byName.values()));
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "ForgeRegistry[" + name + "]";
    }

    private void ensureVanilla() {
        // Unlike Forge, any look-up first loads and initialises the holder class and scans it, and
        // a look-up made while a scan is under way sees only the entries added so far.
        if (vanillaDone || scanning || vanillaHolder == null) return;
        scanning = true;
        try {
            Class<?> holder = Class.forName(vanillaHolder, true, ForgeRegistry.class.getClassLoader());
            boolean complete = addConstants(holder, false) & addConstants(holder, true) & addMapped(holder);
            // A constant still null means the holder is being initialised right now (a look-up from its own
            // static init): look again later.
            vanillaDone = complete || ++scans >= MAX_VANILLA_SCANS;
        } catch (ClassNotFoundException e) {
            // A holder class that can't be found leaves the registry holding only what was
            // registered into it.
            vanillaDone = true;
        } finally {
            scanning = false;
        }
    }

    private boolean addMapped(Class<?> holder) {
        boolean complete = true;
        for (java.lang.reflect.Method m : holder.getMethods()) {
            if (!Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || !Map.class.isAssignableFrom(m.getReturnType())) continue;
            Object map;
            try {
                map = m.invoke(null);
            } catch (ReflectiveOperationException e) {
                continue;
            }
            if (map == null) {
                complete = false;
                continue;
            }
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map).entrySet()) {
                if (!(e.getKey() instanceof ResourceLocation) || !superType.isInstance(e.getValue())) continue;
                V value = superType.cast(e.getValue());
                if (byValue.containsKey(value) || byName.containsKey(e.getKey())) continue;
                register((ResourceLocation) e.getKey(), value);
            }
        }
        return complete;
    }

    // Adds the holder's constants; Mojang-named fields first, then SRG-named ones (f_12345_).
    private boolean addConstants(Class<?> holder, boolean srgNames) {
        boolean complete = true;
        for (Field f : holder.getFields()) {
            int mod = f.getModifiers();
            if (!Modifier.isStatic(mod) || !superType.isAssignableFrom(f.getType())) continue;
            if (f.getName().matches("f_\\d+_") != srgNames) continue;
            Object v;
            try {
                v = f.get(null);
            } catch (IllegalAccessException e) {
                continue;
            }
            if (v == null) {
                complete = false;
                continue;
            }
            V value = superType.cast(v);
            if (byValue.containsKey(value)) continue;
            ResourceLocation key = value instanceof IForgeRegistryEntry<?> && ((IForgeRegistryEntry<?>) value).getRegistryName() != null
                    ? ((IForgeRegistryEntry<?>) value).getRegistryName()
                    : new ResourceLocation("minecraft", f.getName().toLowerCase(Locale.ROOT));
            if (byName.containsKey(key)) continue;
            register(key, value);
        }
        return complete;
    }
}
