// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.Options), written from the mod's calls; not the maker's code.
package net.minecraft.client;

/** Client settings, with the vanilla defaults; nothing is read from or saved to options.txt. */
public class Options {
    public boolean advancedItemTooltips;
    /** hideGui (F1) */
    public boolean f_92062_;
    /** Meaning of this SRG name not certain; GenericItems passes it where the mipmap level count goes, so it is mipmapLevels (default 4). */
    public int f_92027_ = 4;
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** getCameraType */
    public CameraType m_92176_() {
        return cameraType;
    }

    /** setCameraType */
    public void m_92157_(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
