// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.fml.ModLoadingContext), written from the mod's calls; not the maker's code.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

// Keeps what the mod being loaded registers: its configs and extension points (e.g. the config screen factory).
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private String activeNamespace = "minecraft";
    private final List<ModConfig> configs = new ArrayList<>();
    // The bus of the mod that registered each config, which hears when it changes
    private final Map<ModConfig, IEventBus> configBuses = new LinkedHashMap<>();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new LinkedHashMap<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public String getActiveNamespace() {
        return activeNamespace;
    }

    // Set by the loader (FMLModContainer) while it constructs a mod.
    public void setActiveNamespace(String modId) {
        this.activeNamespace = modId;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        add(new ModConfig(type, spec, activeNamespace));
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        add(new ModConfig(type, spec, activeNamespace, fileName));
    }

    private void add(ModConfig config) {
        configs.add(config);
        configBuses.put(config, FMLJavaModLoadingContext.get().getModEventBus());
    }

    // As Forge's config file watcher after a save: the owning mod hears ModConfigEvent.Reloading.
    public void configSaved(ForgeConfigSpec spec) {
        configBuses.forEach((config, bus) -> {
            if (config.getSpec() == spec) bus.post(new ModConfigEvent.Reloading(config));
        });
    }

    public List<ModConfig> getConfigs() {
        return Collections.unmodifiableList(configs);
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<Supplier<T>> getExtensionPoint(Class<T> point) {
        return Optional.ofNullable((Supplier<T>) extensionPoints.get(point));
    }
}
