// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.model.HumanoidModel), written from the mod's calls; not the maker's code.
package net.minecraft.client.model;

/** The biped model (head, body, arms, legs) armour is drawn on; the mod only names the type. */
public class HumanoidModel<T extends net.minecraft.world.entity.LivingEntity> {
}
