// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.eventbus.api.Event), written from the mod's calls; not the maker's code.
package net.minecraftforge.eventbus.api;

public abstract class Event {
    private boolean canceled;

    public Event() {
    }

    // Cancelable when the class or one of its superclasses carries @Cancelable; subclasses may override.
    public boolean isCancelable() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(Cancelable.class)) return true;
        }
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        }
        canceled = cancel;
    }
}
