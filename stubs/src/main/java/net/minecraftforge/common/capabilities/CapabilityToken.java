// Stand-in for Minecraft/Forge/Mojang (net.minecraftforge.common.capabilities.CapabilityToken), written from the mod's calls; not the maker's code.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

// Subclassed anonymously (new CapabilityToken<Foo>(){}) so that the capability's type can be read back.
public abstract class CapabilityToken<T> {
    protected CapabilityToken() {
    }

    String getType() {
        Type sup = getClass().getGenericSuperclass();
        if (!(sup instanceof ParameterizedType)) {
            throw new IllegalStateException("CapabilityToken must be subclassed with a type argument");
        }
        Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
        return arg instanceof Class<?> ? ((Class<?>) arg).getName() : arg.getTypeName();
    }
}
