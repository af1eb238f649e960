// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.gui.screens.Screen), written from the mod's calls; not the maker's code.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * A screen without a window: it is initialised (Minecraft.setScreen), keeps its widgets, hands clicks, scrolls
 * and keys to them, and closes; rendering draws nothing but still runs the widgets' render methods.
 * Overridable members exist under their SRG and Mojang names: the host calls the SRG name, whose body hands on
 * to the Mojang name, which holds the default behaviour.
 */
public abstract class Screen extends net.minecraft.client.gui.GuiComponent implements Widget, GuiEventListener {
    /** title */
    protected final Component f_96539_;
    /** minecraft (null until init) */
    protected Minecraft f_96541_;
    /** font (null until init) */
    protected Font f_96547_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    /** renderables */
    protected final List<Widget> f_169369_ = new ArrayList<>();
    private final List<GuiEventListener> children = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component getTitle() {
        return f_96539_;
    }

    public int getWidth() {
        return f_96543_;
    }

    public int getHeight() {
        return f_96544_;
    }

    /** The widgets and listeners that take input, in the order they were added. */
    public List<GuiEventListener> children() {
        return List.copyOf(children);
    }

    /** The things rendered, in the order they were added. */
    public List<Widget> renderables() {
        return List.copyOf(f_169369_);
    }

    public GuiEventListener getFocused() {
        return focused;
    }

    // ---- setting up -------------------------------------------------------------------------------

    /**
     * init(minecraft, width, height): keeps the client, its font and the size, removes the old widgets, runs the
     * screen's own init (m_7856_), then posts ScreenEvent.InitScreenEvent.Post so handlers can add widgets.
     */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        f_169369_.clear();
        children.clear();
        focused = null;
        m_7856_();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.InitScreenEvent.Post(this, this::addEventWidget));
    }

    public final void init(Minecraft minecraft, int width, int height) {
        m_6575_(minecraft, width, height);
    }

    /** init */
    protected void m_7856_() {
        init();
    }

    protected void init() {
    }

    /** addRenderableWidget */
    protected <T extends GuiEventListener & Widget & NarratableEntry> T m_142416_(T widget) {
        return addRenderableWidget(widget);
    }

    protected <T extends GuiEventListener & Widget & NarratableEntry> T addRenderableWidget(T widget) {
        f_169369_.add(widget);
        children.add(widget);
        return widget;
    }

    // What InitScreenEvent.addListener hands on: renderable if it is a Widget, always a child.
    private void addEventWidget(GuiEventListener listener) {
        if (listener instanceof Widget) {
            f_169369_.add((Widget) listener);
        }
        children.add(listener);
    }

    /** tick */
    public void m_96624_() {
        tick();
    }

    public void tick() {
    }

    // ---- rendering (draws nothing) ----------------------------------------------------------------

    /** render */
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        render(poseStack, mouseX, mouseY, partialTick);
    }

    /** Runs every renderable's render; nothing is drawn. */
    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        for (Widget widget : List.copyOf(f_169369_)) {
            widget.m_6305_(poseStack, mouseX, mouseY, partialTick);
        }
    }

    /** renderBackground */
    public void m_7333_(PoseStack poseStack) {
        renderBackground(poseStack);
    }

    public void renderBackground(PoseStack poseStack) {
    }

    // ---- input ------------------------------------------------------------------------------------

    /** mouseClicked */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return mouseClicked(mouseX, mouseY, button);
    }

    /** Hands the click to the first child that takes it, which becomes the focused one. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : children()) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    /** mouseScrolled */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double amount) {
        return mouseScrolled(mouseX, mouseY, amount);
    }

    /** Hands the scroll to the child under the mouse. */
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double amount) {
        for (GuiEventListener child : children()) {
            if (child.m_5953_(mouseX, mouseY)) {
                return child.m_6050_(mouseX, mouseY, amount);
            }
        }
        return false;
    }

    /** keyPressed */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return keyPressed(keyCode, scanCode, modifiers);
    }

    /** Escape (GLFW 256) closes the screen; other keys go to the focused child. */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && m_6913_()) {
            m_7379_();
            return true;
        }
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    /** shouldCloseOnEsc */
    public boolean m_6913_() {
        return shouldCloseOnEsc();
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }

    // ---- closing ----------------------------------------------------------------------------------

    /** onClose */
    public void m_7379_() {
        onClose();
    }

    /** Leaves the screen: the client shows no screen. */
    public void onClose() {
        if (f_96541_ != null) {
            f_96541_.m_91152_(null);
        }
    }

    /** removed: called by Minecraft.setScreen when another screen replaces this one. */
    public void m_7861_() {
        removed();
    }

    public void removed() {
    }

    /** isPauseScreen */
    public boolean m_7043_() {
        return isPauseScreen();
    }

    public boolean isPauseScreen() {
        return true;
    }

    // ---- modifier keys (held keys of the stand-in window) -------------------------------------------

    /** hasShiftDown */
    public static boolean m_96638_() {
        return hasShiftDown();
    }

    public static boolean hasShiftDown() {
        return keyDown(340) || keyDown(344);
    }

    /** hasControlDown */
    public static boolean m_96637_() {
        return keyDown(341) || keyDown(345);
    }

    /** hasAltDown */
    public static boolean m_96639_() {
        return keyDown(342) || keyDown(346);
    }

    private static boolean keyDown(int glfwKey) {
        return Minecraft.getInstance().m_91268_().isKeyDown(glfwKey);
    }
}
