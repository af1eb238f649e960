// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.renderer.entity.EntityRenderDispatcher), written from the mod's calls; not the maker's code.
package net.minecraft.client.renderer.entity;

import com.mojang.math.Quaternion;
import net.minecraft.client.Camera;

/** Keeps the camera and the camera's orientation (set by the example or tests; identity at first). */
public class EntityRenderDispatcher {
    /** camera */
    public Camera f_114358_ = new Camera();
    private Quaternion cameraOrientation = new Quaternion(0f, 0f, 0f, 1f);

    /** cameraOrientation */
    public Quaternion m_114470_() {
        return cameraOrientation;
    }

    public void setCameraOrientation(Quaternion orientation) {
        this.cameraOrientation = orientation;
    }
}
