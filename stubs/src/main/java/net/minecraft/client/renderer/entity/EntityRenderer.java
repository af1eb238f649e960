// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.renderer.entity.EntityRenderer), written from the mod's calls; not the maker's code.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Draws one kind of entity (nothing is drawn here); it answers which texture an entity is drawn with. */
public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher entityRenderDispatcher;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.entityRenderDispatcher = context.getEntityRenderDispatcher();
    }

    /** getTextureLocation: the host calls this name; it hands on to getTextureLocation. */
    public ResourceLocation m_5478_(T entity) {
        return getTextureLocation(entity);
    }

    public abstract ResourceLocation getTextureLocation(T entity);
}
