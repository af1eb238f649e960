// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.client.event.ScreenEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.function.Consumer;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Cancelable;

/** Events about a screen. */
public abstract class ScreenEvent extends net.minecraftforge.eventbus.api.Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /** Posted by ForgeHooksClient.drawScreen before a screen's render. */
    public static class DrawScreenEvent extends net.minecraftforge.client.event.ScreenEvent {
        private final PoseStack poseStack;
        private final int mouseX;
        private final int mouseY;
        private final float partialTick;

        protected DrawScreenEvent(Screen screen, PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
            super(screen);
            this.poseStack = poseStack;
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.partialTick = partialTick;
        }

        public PoseStack getPoseStack() {
            return poseStack;
        }

        public int getMouseX() {
            return mouseX;
        }

        public int getMouseY() {
            return mouseY;
        }

        public float getPartialTick() {
            return partialTick;
        }

        /** Before the screen renders; canceling it skips the render. */
        @Cancelable
        public static class Pre extends net.minecraftforge.client.event.ScreenEvent.DrawScreenEvent {
            public Pre(Screen screen, PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
                super(screen, poseStack, mouseX, mouseY, partialTick);
            }
        }
    }

    /** Posted while a screen is initialised; listeners added here become widgets of the screen. */
    public static class InitScreenEvent extends net.minecraftforge.client.event.ScreenEvent {
        private final Consumer<GuiEventListener> add;

        protected InitScreenEvent(Screen screen, Consumer<GuiEventListener> add) {
            super(screen);
            this.add = add;
        }

        public void addListener(GuiEventListener listener) {
            add.accept(listener);
        }

        /** After the screen's own init. */
        public static class Post extends net.minecraftforge.client.event.ScreenEvent.InitScreenEvent {
            public Post(Screen screen, Consumer<GuiEventListener> add) {
                super(screen, add);
            }
        }
    }
}
