// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.client.event.InputEvent), written from the mod's calls; not the maker's code.
package net.minecraftforge.client.event;

/** Keyboard and mouse input on the client. */
public class InputEvent extends net.minecraftforge.eventbus.api.Event {
    /** Posted by KeyboardHandler for every key press, repeat and release (GLFW key, scan code, action, modifiers). */
    public static class KeyInputEvent extends net.minecraftforge.client.event.InputEvent {
        private final int key;
        private final int scanCode;
        private final int action;
        private final int modifiers;

        public KeyInputEvent(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.scanCode = scanCode;
            this.action = action;
            this.modifiers = modifiers;
        }

        public int getKey() {
            return key;
        }

        public int getScanCode() {
            return scanCode;
        }

        public int getAction() {
            return action;
        }

        public int getModifiers() {
            return modifiers;
        }
    }
}
