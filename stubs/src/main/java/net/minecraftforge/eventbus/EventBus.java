// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.eventbus.EventBus), written from the mod's calls; not the maker's code.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// A plain in-process event bus: listeners are kept in registration order and called by priority
// for every posted event that is an instance of their event type (subclasses included).
public class EventBus implements IEventBus {
    private static final class Listener {
        final Object owner;          // registered object/class, or the consumer itself
        final Class<?> eventType;    // null: type of a lambda that could not be read; decided at call time
        final Type genericFilter;    // for GenericEvent listeners, or null
        final EventPriority priority;
        final boolean receiveCanceled;
        final Method method;         // either a method ...
        final Object target;         // ... on this target (null for static)
        final Consumer<Object> consumer; // ... or a consumer
        final java.util.Set<Class<?>> rejected = java.util.concurrent.ConcurrentHashMap.newKeySet(); // event classes a typeless lambda refused

        Listener(Object owner, Class<?> eventType, Type genericFilter, EventPriority priority, boolean receiveCanceled,
                 Method method, Object target, Consumer<Object> consumer) {
            this.owner = owner;
            this.eventType = eventType;
            this.genericFilter = genericFilter;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.method = method;
            this.target = target;
            this.consumer = consumer;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    public EventBus() {
    }

    @Override
    public synchronized void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        int found = 0;
        // Forge registers only public annotated methods, while this stub also takes non-public
        // ones, which it makes accessible below.
        for (Method m : allMethods(cls)) {
            if (!m.isAnnotationPresent(SubscribeEvent.class)) continue;
            if (Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but requires "
                        + params.length + " arguments. Event handler methods must require a single argument whose type is a subtype of Event");
            }
            m.setAccessible(true);
            SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
            Type filter = GenericEvent.class.isAssignableFrom(params[0]) ? typeArgument(m.getGenericParameterTypes()[0]) : null;
            listeners.add(new Listener(target, params[0], filter, ann.priority(), ann.receiveCanceled(), m, isClass ? null : target, null));
            found++;
        }
        if (found == 0) {
            // Forge only warns here; registering an object without listeners does nothing.
        }
    }

    private static List<Method> allMethods(Class<?> cls) {
        List<Method> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isBridge() || m.isSynthetic()) continue;
                String sig = m.getName() + java.util.Arrays.toString(m.getParameterTypes());
                if (seen.contains(sig)) continue; // overridden further down
                seen.add(sig);
                out.add(m);
            }
        }
        return out;
    }

    private static Type typeArgument(Type t) {
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof WildcardType) return null;
            if (arg instanceof ParameterizedType) return ((ParameterizedType) arg).getRawType();
            if (arg instanceof Class<?>) return arg;
        }
        return null;
    }

    @Override
    public synchronized void unregister(Object target) {
        listeners.removeIf(l -> l.owner == target);
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addListener(priority, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer) {
        // Forge works out a lambda's event type when it is added and fails if it cannot, while
        // here a type that cannot be read is left null and settled at post time.
        addConsumer(consumer, consumerType(consumer), null, priority, receiveCancelled);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        addConsumer(consumer, eventType, null, priority, receiveCancelled);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer) {
        Class<?> type = consumerType(consumer);
        addConsumer(consumer, type == null ? GenericEvent.class : type, genericClassFilter, EventPriority.NORMAL, false);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, EventPriority priority,
                                                                             boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        addConsumer(consumer, eventType, genericClassFilter, priority, receiveCancelled);
    }

    @SuppressWarnings("unchecked")
    private synchronized void addConsumer(Consumer<?> consumer, Class<?> type, Type filter, EventPriority priority, boolean receiveCanceled) {
        listeners.add(new Listener(consumer, type, filter, priority, receiveCanceled, null, null, (Consumer<Object>) consumer));
    }

    // The event type a consumer takes: read off a class that implements accept(SomeEvent).
    // Lambdas made by the JVM only show accept(Object); for those the type is found out when called.
    private static Class<?> consumerType(Consumer<?> consumer) {
        for (Class<?> c = consumer.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals("accept") && !m.isBridge() && m.getParameterCount() == 1
                        && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    return m.getParameterTypes()[0];
                }
            }
            for (Type itf : c.getGenericInterfaces()) {
                if (itf instanceof ParameterizedType && ((ParameterizedType) itf).getRawType() == Consumer.class) {
                    Type arg = ((ParameterizedType) itf).getActualTypeArguments()[0];
                    if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
                    if (arg instanceof Class<?> && Event.class.isAssignableFrom((Class<?>) arg)) return (Class<?>) arg;
                }
            }
        }
        return null;
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        snapshot.sort(Comparator.comparingInt(l -> l.priority.ordinal())); // stable: keeps registration order
        for (Listener l : snapshot) {
            if (l.eventType != null && !l.eventType.isInstance(event)) continue;
            if (l.genericFilter != null) {
                if (!(event instanceof GenericEvent<?>) || !l.genericFilter.equals(((GenericEvent<?>) event).getGenericType())) continue;
            }
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.method != null) {
                try {
                    l.method.invoke(l.target, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            } else if (l.eventType != null) {
                l.consumer.accept(event);
            } else if (!l.rejected.contains(event.getClass())) {
                try {
                    // In Forge a lambda is only ever handed events of its resolved type, while
                    // here each event class that it refuses is recorded in rejected, so it is
                    // tried only once.
                    callConsumer(l.consumer, event);
                } catch (ClassCastException e) {
                    // The cast at the lambda's entry failed: the lambda takes another event type. Anything thrown
                    // from inside the lambda's body has deeper frames and is passed on.
                    StackTraceElement[] st = e.getStackTrace();
                    boolean atEntry = st.length > 0 && st[0].getClassName().equals(EventBus.class.getName())
                            && st[0].getMethodName().equals("callConsumer");
                    if (!atEntry) throw e;
                    l.rejected.add(event.getClass());
                }
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    private static void callConsumer(Consumer<Object> consumer, Event event) {
        consumer.accept(event);
    }
}
