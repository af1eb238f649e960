// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.common.capabilities.CapabilityProvider), written from the mod's calls; not the maker's code.
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

// Base of game objects that carry capabilities. On first use it posts AttachCapabilitiesEvent<Base> on the game
// bus (Base: the class right below this one, e.g. Entity) and keeps the providers the handlers attached.
public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private Map<ResourceLocation, ICapabilityProvider> caps;
    private List<Runnable> invalidationListeners = Collections.emptyList();
    private boolean valid = true;

    protected CapabilityProvider() {
    }

    @SuppressWarnings("unchecked")
    private Class<B> baseClass() {
        // Found by walking up the superclasses here; Forge takes the base class as a constructor
        // argument.
        Class<?> c = getClass();
        while (c.getSuperclass() != CapabilityProvider.class) c = c.getSuperclass();
        return (Class<B>) c;
    }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass(), (B) this);
        caps = new LinkedHashMap<>(); // set first: handlers that ask for capabilities of the object see none yet
        MinecraftForge.EVENT_BUS.post(event);
        caps = new LinkedHashMap<>(event.getCapabilities());
        invalidationListeners = new ArrayList<>(event.getListeners());
    }

    private Map<ResourceLocation, ICapabilityProvider> caps() {
        // Gathered on first use here; Forge entities gather in their constructor, so attach
        // handlers run earlier there.
        if (caps == null) gatherCapabilities();
        return caps;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!valid) return LazyOptional.empty();
        for (ICapabilityProvider provider : caps().values()) {
            LazyOptional<T> ret = provider.getCapability(cap, side);
            if (ret.isPresent()) return ret;
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
        valid = false;
        for (Runnable r : invalidationListeners) r.run();
    }

    public void reviveCaps() {
        valid = true;
    }

    // The attached capabilities that save themselves, by key; the owner stores this with its own data.
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected final CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps().entrySet()) {
            if (e.getValue() instanceof INBTSerializable) {
                tag.put(e.getKey().toString(), ((INBTSerializable) e.getValue()).serializeNBT());
            }
        }
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected final void deserializeCaps(CompoundTag tag) {
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps().entrySet()) {
            Tag saved = tag.get(e.getKey().toString());
            if (saved != null && e.getValue() instanceof INBTSerializable) {
                ((INBTSerializable) e.getValue()).deserializeNBT(saved);
            }
        }
    }
}
