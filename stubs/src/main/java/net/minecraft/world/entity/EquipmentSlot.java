// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.entity.EquipmentSlot), written from the mod's calls; not the maker's code.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0),
    OFFHAND(Type.HAND, 1),
    FEET(Type.ARMOR, 0),
    LEGS(Type.ARMOR, 1),
    CHEST(Type.ARMOR, 2),
    HEAD(Type.ARMOR, 3);

    private final Type type;
    private final int index;

    EquipmentSlot(Type type, int index) {
        this.type = type;
        this.index = index;
    }

    public Type getType() {
        return type;
    }

    /** Position within its type: hands 0-1, armour 0 (feet) to 3 (head). */
    public int getIndex() {
        return index;
    }

    public enum Type {
        HAND,
        ARMOR;
    }
}
