// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.renderer.entity.PigRenderer), written from the mod's calls; not the maker's code.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Pig;

/** Renders pigs with the vanilla pig texture. */
public class PigRenderer extends EntityRenderer<Pig> {
    private static final ResourceLocation PIG_LOCATION = new ResourceLocation("textures/entity/pig/pig.png");

    public PigRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(Pig pig) {
        return PIG_LOCATION;
    }
}
