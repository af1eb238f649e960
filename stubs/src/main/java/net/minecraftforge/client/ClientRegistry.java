// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.client.ClientRegistry), written from the mod's calls; not the maker's code.
package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;

/** Keeps the key bindings mods register (they show in the controls list of a real client). */
public class ClientRegistry {
    private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

    public static synchronized void registerKeyBinding(KeyMapping key) {
        KEY_MAPPINGS.add(key);
    }

    public static synchronized List<KeyMapping> getKeyBindings() {
        return List.copyOf(KEY_MAPPINGS);
    }
}
