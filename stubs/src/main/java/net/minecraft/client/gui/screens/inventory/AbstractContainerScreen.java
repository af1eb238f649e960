// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.screens.inventory.AbstractContainerScreen), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** A screen over a menu: an image of imageWidth x imageHeight centred on the screen at (leftPos, topPos). */
public abstract class AbstractContainerScreen<T extends net.minecraft.world.inventory.AbstractContainerMenu> extends net.minecraft.client.gui.screens.Screen implements MenuAccess<T> {
    /** menu */
    protected final T f_97732_;
    /** playerInventory (meaning of the SRG name not certain) */
    protected final Inventory playerInventory;
    /** imageWidth */
    protected int f_97726_ = 176;
    /** imageHeight */
    protected int f_97727_ = 166;
    /** leftPos */
    protected int f_97735_;
    /** topPos */
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.playerInventory = playerInventory;
    }

    /** Centres the image on the screen. */
    @Override
    protected void init() {
        super.init();
        this.f_97735_ = (f_96543_ - f_97726_) / 2;
        this.f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public T getMenu() {
        return f_97732_;
    }

    public int getGuiLeft() {
        return f_97735_;
    }

    public int getGuiTop() {
        return f_97736_;
    }

    public int getXSize() {
        return f_97726_;
    }

    public int getYSize() {
        return f_97727_;
    }

    /** A container screen does not pause the game. */
    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
