// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.components.AbstractWidget), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

/** A rectangle on a screen with a message; a left click inside it (when active and visible) runs onClick. */
public abstract class AbstractWidget extends net.minecraft.client.gui.GuiComponent implements Widget, GuiEventListener, NarratableEntry {
    /** x */
    public int f_93620_;
    /** y */
    public int f_93621_;
    /** width */
    protected int f_93618_;
    /** height */
    protected int f_93619_;
    /** active */
    public boolean f_93623_ = true;
    /** visible */
    public boolean f_93624_ = true;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    public int getX() {
        return f_93620_;
    }

    public void setX(int x) {
        this.f_93620_ = x;
    }

    public int getY() {
        return f_93621_;
    }

    public void setY(int y) {
        this.f_93621_ = y;
    }

    public boolean getActive() {
        return f_93623_;
    }

    public void setActive(boolean active) {
        this.f_93623_ = active;
    }

    public int getWidth() {
        return f_93618_;
    }

    public int getHeight() {
        return f_93619_;
    }

    /** getMessage */
    public Component m_6035_() {
        return message;
    }

    public Component getMessage() {
        return m_6035_();
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    /** Draws nothing: there is no window. */
    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    }

    /** onClick */
    public void onClick(double mouseX, double mouseY) {
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (f_93623_ && f_93624_ && button == 0 && m_5953_(mouseX, mouseY)) {
            // No click sound is played, unlike the real widget.
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        // Only visibility is checked here; the real widget also requires it to be active.
        return f_93624_ && mouseX >= f_93620_ && mouseY >= f_93621_
            && mouseX < f_93620_ + f_93618_ && mouseY < f_93621_ + f_93619_;
    }
}
