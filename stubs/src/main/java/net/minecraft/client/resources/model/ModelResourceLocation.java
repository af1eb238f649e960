// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.resources.model.ModelResourceLocation), written from the mod's calls; not the maker's code.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

/** A model's location: a resource location plus a variant ("inventory" for item models), written ns:path#variant. */
public class ModelResourceLocation extends ResourceLocation {
    /** variant */
    private final String f_119235_;

    public ModelResourceLocation(ResourceLocation location, String variant) {
        super(location.m_135827_(), location.m_135815_());
        this.f_119235_ = variant.toLowerCase(java.util.Locale.ROOT);
    }

    public String getVariant() {
        return f_119235_;
    }

    @Override
    public String toString() {
        return super.toString() + "#" + f_119235_;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ModelResourceLocation) || !super.equals(o)) return false;
        return f_119235_.equals(((ModelResourceLocation) o).f_119235_);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + f_119235_.hashCode();
    }
}
