// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.client.gui.OverlayRegistry), written from the mod's calls; not the maker's code.
package net.minecraftforge.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Keeps the HUD overlays in drawing order (bottom first), each with a display name and an enabled flag. */
public class OverlayRegistry {
    private static final List<OverlayEntry> ORDER = new ArrayList<>();

    /** Adds an overlay on top of all others. */
    public static synchronized IIngameOverlay registerOverlayTop(String displayName, IIngameOverlay overlay) {
        remove(overlay);
        ORDER.add(new OverlayEntry(overlay, displayName));
        return overlay;
    }

    /** Adds an overlay just below another (drawn before it). */
    public static synchronized IIngameOverlay registerOverlayBelow(IIngameOverlay other, String displayName, IIngameOverlay overlay) {
        remove(overlay);
        ORDER.add(indexOf(other), new OverlayEntry(overlay, displayName));
        return overlay;
    }

    public static synchronized void enableOverlay(IIngameOverlay overlay, boolean enable) {
        ORDER.get(indexOf(overlay)).enabled = enable;
    }

    /** The entries in drawing order. */
    public static synchronized List<OverlayEntry> orderedEntries() {
        return List.copyOf(ORDER);
    }

    /** The entry of a registered overlay, or null. */
    public static synchronized OverlayEntry getEntry(IIngameOverlay overlay) {
        for (OverlayEntry e : ORDER) {
            if (e.overlay == overlay) {
                return e;
            }
        }
        return null;
    }

    private static int indexOf(IIngameOverlay overlay) {
        for (int i = 0; i < ORDER.size(); i++) {
            if (ORDER.get(i).overlay == overlay) {
                return i;
            }
        }
        throw new IllegalArgumentException("Overlay not registered: " + overlay);
    }

    private static void remove(IIngameOverlay overlay) {
        ORDER.removeIf(e -> e.overlay == overlay);
    }

    public static final class OverlayEntry {
        private final IIngameOverlay overlay;
        private final String displayName;
        private boolean enabled = true;

        OverlayEntry(IIngameOverlay overlay, String displayName) {
            this.overlay = overlay;
            this.displayName = displayName;
        }

        public IIngameOverlay getOverlay() {
            return overlay;
        }

        public String getDisplayName() {
            return displayName;
        }

        public boolean isEnabled() {
            synchronized (OverlayRegistry.class) {
                return enabled;
            }
        }
    }
}
