// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.javafmlmod.FMLModContainer), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.javafmlmod;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

// Loads one @Mod class the way Forge does: makes the mod's event bus, makes the loading context current,
// and calls the class's no-argument constructor.
public class FMLModContainer {
    private final Class<?> modClass;
    private final String modId;
    private final IEventBus eventBus = new EventBus();
    private Object modInstance;

    public FMLModContainer(Class<?> modClass) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(modClass.getName() + " is not annotated with @Mod");
        }
        this.modClass = modClass;
        this.modId = mod.value();
    }

    public Object constructMod() {
        ModLoadingContext.get().setActiveNamespace(modId);
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(this));
        try {
            Constructor<?> ctor = modClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            modInstance = ctor.newInstance();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot construct mod class " + modClass.getName(), e);
        }
        return modInstance;
    }

    // Posts a lifecycle event on this mod's bus, with this mod as the active one.
    public boolean postEvent(Event event) {
        ModLoadingContext.get().setActiveNamespace(modId);
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(this));
        return eventBus.post(event);
    }

    public String getModId() {
        return modId;
    }

    public Object getMod() {
        return modInstance;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }
}
