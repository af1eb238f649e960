// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.Camera), written from the mod's calls; not the maker's code.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

/** Where the view is; the example or tests set the position (no world rendering moves it). */
public class Camera {
    private Vec3 position = new Vec3(0.0, 0.0, 0.0);

    /** getPosition */
    public Vec3 m_90583_() {
        return position;
    }

    public void setPosition(Vec3 position) {
        this.position = position;
    }
}
