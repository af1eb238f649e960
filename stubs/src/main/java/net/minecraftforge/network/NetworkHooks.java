// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.network.NetworkHooks), written from the mod's calls; not the maker's code.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

// Opening a menu the Forge way: the server makes its menu from the provider; the extra data is written to a
// FriendlyByteBuf and, when the player is this process's client, its menu type makes the client menu from those
// bytes and the screen registered in MenuScreens for that type is opened. (The stand-in Player keeps no open menu.)
public class NetworkHooks {
    private static int windowIds;

    public static void openGui(ServerPlayer player, MenuProvider containerSupplier) {
        openGui(player, containerSupplier, buf -> { });
    }

    public static void openGui(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openGui(player, containerSupplier, buf -> buf.writeBlockPos(pos));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openGui(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        int windowId;
        synchronized (NetworkHooks.class) {
            windowId = windowIds = windowIds % 100 + 1;
        }
        FriendlyByteBuf extra = new FriendlyByteBuf();
        extraDataWriter.accept(extra);
        byte[] bytes = extra.array();
        AbstractContainerMenu menu = containerSupplier.m_7208_(windowId, player.getInventory(), player);
        if (menu == null) return;
        player.containerMenu = menu;
        LocalPlayer local = Minecraft.getInstance().f_91074_;
        if (local == null || !local.getUUID().equals(player.getUUID())) return;
        MenuType type = menu.getType();
        AbstractContainerMenu clientMenu = type.create(windowId, local.getInventory(), new FriendlyByteBuf(bytes));
        MenuScreens.ScreenConstructor constructor = MenuScreens.getConstructor(type);
        if (constructor != null) {
            Screen screen = (Screen) constructor.create(clientMenu, local.getInventory(), containerSupplier.m_5446_());
            Minecraft.getInstance().m_91152_(screen);
        }
    }
}
