// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.screens.inventory.AbstractContainerScreen), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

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

    /** Widgets take the click first; else a click on a slot (its 16 px square and a pixel around) goes to slotClicked. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        double x = mouseX - f_97735_, y = mouseY - f_97736_;
        for (Slot slot : f_97732_.slots) {
            if (x >= slot.x - 1 && x < slot.x + 17 && y >= slot.y - 1 && y < slot.y + 17) {
                m_6597_(slot, slot.index, button, ClickType.PICKUP);
                return true;
            }
        }
        return false;
    }

    /**
     * slotClicked: the host sends the click to the server's menu, which moves stacks to and from the mouse; the
     * stand-in carries no stack on the mouse, so only a screen's own override acts.
     */
    protected void m_6597_(Slot slot, int slotId, int button, ClickType type) {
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
