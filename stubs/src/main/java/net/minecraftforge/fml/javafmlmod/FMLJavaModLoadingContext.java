// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

// The context of the mod being constructed: gives its mod event bus.
public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final FMLModContainer container;

    FMLJavaModLoadingContext(FMLModContainer container) {
        this.container = container;
    }

    public static FMLJavaModLoadingContext get() {
        if (current == null) {
            throw new IllegalStateException("No mod is being loaded (construct the mod through FMLModContainer)");
        }
        return current;
    }

    static void setCurrent(FMLJavaModLoadingContext context) {
        current = context;
    }

    public IEventBus getModEventBus() {
        return container.getEventBus();
    }
}
