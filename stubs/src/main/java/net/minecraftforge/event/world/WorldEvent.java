// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.event.world.WorldEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.event.world;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

// Posted when a level is loaded, saved or unloaded.
public class WorldEvent extends Event {
    private final LevelAccessor world;

    public WorldEvent(LevelAccessor world) {
        this.world = world;
    }

    public LevelAccessor getWorld() {
        return world;
    }

    public static class Load extends WorldEvent {
        public Load(LevelAccessor world) {
            super(world);
        }
    }

    public static class Unload extends WorldEvent {
        public Unload(LevelAccessor world) {
            super(world);
        }
    }

    public static class Save extends WorldEvent {
        public Save(LevelAccessor world) {
            super(world);
        }
    }
}
