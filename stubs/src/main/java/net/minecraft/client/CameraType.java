// Stand-in for Minecraft/Forge/Mojang (net.minecraft.client.CameraType), written from the mod's calls; not the maker's code.
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON,
    THIRD_PERSON_BACK,
    THIRD_PERSON_FRONT;

    /** isFirstPerson */
    public boolean m_90612_() {
        return this == FIRST_PERSON;
    }
}
