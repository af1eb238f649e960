// Stand-in for Minecraft/Forge/Mojang (net.minecraft.resources.ResourceLocation), written from the mod's calls; not the maker's code.
package net.minecraft.resources;

import net.minecraft.ResourceLocationException;

/** A namespaced id "namespace:path"; the namespace defaults to "minecraft". */
public class ResourceLocation implements Comparable<ResourceLocation> {
    public static final String DEFAULT_NAMESPACE = "minecraft";

    private final String namespace;
    private final String path;

    /** Parses "namespace:path" or "path". */
    public ResourceLocation(String location) {
        this(split(location));
    }

    public ResourceLocation(String namespace, String path) {
        this(new String[]{namespace == null || namespace.isEmpty() ? DEFAULT_NAMESPACE : namespace, path});
    }

    private ResourceLocation(String[] parts) {
        if (!isValidNamespace(parts[0]))
            throw new ResourceLocationException("Non [a-z0-9_.-] character in namespace of location: " + parts[0] + ":" + parts[1]);
        if (!isValidPath(parts[1]))
            throw new ResourceLocationException("Non [a-z0-9/._-] character in path of location: " + parts[0] + ":" + parts[1]);
        this.namespace = parts[0];
        this.path = parts[1];
    }

    private static String[] split(String location) {
        String ns = DEFAULT_NAMESPACE;
        String path = location;
        int colon = location.indexOf(':');
        if (colon >= 0) {
            path = location.substring(colon + 1);
            if (colon >= 1) ns = location.substring(0, colon);
        }
        return new String[]{ns, path};
    }

    public static boolean isValidNamespace(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    public static boolean isValidPath(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c == '/' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    /** tryParse: the location, or null when the text is not a valid location. */
    public static ResourceLocation m_135820_(String location) {
        if (location == null) return null;
        try {
            return new ResourceLocation(location);
        } catch (ResourceLocationException e) {
            return null;
        }
    }

    public static ResourceLocation tryParse(String location) { return m_135820_(location); }

    /** getPath. */
    public String m_135815_() { return path; }

    public String getPath() { return m_135815_(); }

    /** getNamespace. */
    public String m_135827_() { return namespace; }

    public String getNamespace() { return m_135827_(); }

    @Override
    public String toString() { return namespace + ":" + path; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceLocation)) return false;
        ResourceLocation r = (ResourceLocation) o;
        return namespace.equals(r.namespace) && path.equals(r.path);
    }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    /** Orders by path, then namespace. */
    @Override
    public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
