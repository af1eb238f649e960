// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.material.Material), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.material;

/** The physical kind of a block: what it lets through, whether it burns, how pistons treat it. */
public class Material {
    public static final Material AIR = new Material(MaterialColor.NONE, false, false, false, false, false, true, PushReaction.NORMAL);
    public static final Material WATER = new Material(MaterialColor.NONE, true, false, false, false, false, true, PushReaction.DESTROY);
    /**
     * Flammable here, unlike Minecraft's PLANT material, which does not burn (only its replaceable
     * plant material does).
     */
    public static final Material PLANT = new Material(MaterialColor.NONE, false, false, false, false, true, false, PushReaction.DESTROY);
    public static final Material WATER_PLANT = new Material(MaterialColor.NONE, false, false, false, false, false, false, PushReaction.DESTROY);
    /** SRG constant; taken as an under-water plant from its only use (the mod's seaweed blocks). */
    public static final Material f_76300_ = WATER_PLANT;
    public static final Material LEAVES = new Material(MaterialColor.NONE, false, true, true, true, true, false, PushReaction.DESTROY);
    public static final Material DIRT = new Material(MaterialColor.NONE, false, true, true, true, false, false, PushReaction.NORMAL);
    public static final Material GRASS = new Material(MaterialColor.NONE, false, true, true, true, false, false, PushReaction.NORMAL);
    public static final Material SAND = new Material(MaterialColor.NONE, false, true, true, true, false, false, PushReaction.NORMAL);
    public static final Material WOOD = new Material(MaterialColor.WOOD, false, true, true, true, true, false, PushReaction.NORMAL);
    public static final Material STONE = new Material(MaterialColor.NONE, false, true, true, true, false, false, PushReaction.NORMAL);
    public static final Material VEGETABLE = new Material(MaterialColor.NONE, false, true, true, true, false, false, PushReaction.DESTROY);
    public static final Material SNOW = new Material(MaterialColor.NONE, false, true, true, true, false, false, PushReaction.NORMAL);

    private final boolean liquid;
    private final boolean solid;
    private final boolean blocksMotion;
    private final boolean flammable;
    private final boolean replaceable;
    private final PushReaction pushReaction;

    /** The map colour and solidBlocking are taken and not kept: nothing here reads them. */
    public Material(MaterialColor color, boolean liquid, boolean solid, boolean blocksMotion, boolean solidBlocking,
                    boolean flammable, boolean replaceable, PushReaction pushReaction) {
        this.liquid = liquid;
        this.solid = solid;
        this.blocksMotion = blocksMotion;
        this.flammable = flammable;
        this.replaceable = replaceable;
        this.pushReaction = pushReaction;
    }

    public boolean isLiquid() {
        return liquid;
    }

    public boolean isSolid() {
        return solid;
    }

    /** SRG method; taken as {@link #isSolid} from its use (a fire needs solid ground under the log). */
    public boolean m_76333_() {
        return isSolid();
    }

    public boolean blocksMotion() {
        return blocksMotion;
    }

    public boolean isFlammable() {
        return flammable;
    }

    public boolean isReplaceable() {
        return replaceable;
    }

    public PushReaction getPushReaction() {
        return pushReaction;
    }
}
