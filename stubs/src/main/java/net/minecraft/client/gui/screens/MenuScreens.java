// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.screens.MenuScreens), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Keeps, per menu type, the factory that makes the client screen for an open menu. */
public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    /** register: one factory per menu type; registering a type twice is an error. */
    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        synchronized (SCREENS) {
            if (SCREENS.containsKey(type)) {
                throw new IllegalStateException("Duplicate attempt to register a screen for menu type " + type);
            }
            SCREENS.put(type, factory);
        }
    }

    /** The factory registered for this menu type, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> getConstructor(MenuType<T> type) {
        synchronized (SCREENS) {
            return (ScreenConstructor<T, ?>) SCREENS.get(type);
        }
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        U create(T menu, Inventory inventory, Component title);
    }
}
