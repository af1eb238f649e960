// Stand-in for Minecraft/Forge/Mojang (net.minecraft.world.level.storage.loot.parameters.LootContextParamSets), written from the mod's calls; not the maker's code.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    /** A block being broken. */
    public static final LootContextParamSet BLOCK = new LootContextParamSet.Builder()
            .required(LootContextParams.BLOCK_STATE)
            .required(LootContextParams.ORIGIN)
            .required(LootContextParams.TOOL)
            .optional(LootContextParams.THIS_ENTITY)
            .optional(LootContextParams.BLOCK_ENTITY)
            .optional(LootContextParams.EXPLOSION_RADIUS)
            .build();

    /** SRG constant; taken as {@link #BLOCK} from its use (block drops add the block state and create with it). */
    public static final LootContextParamSet f_81421_ = BLOCK;
}
