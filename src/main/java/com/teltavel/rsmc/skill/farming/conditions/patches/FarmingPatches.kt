package com.teltavel.rsmc.skill.farming.conditions.patches

import com.teltavel.rsmc.block.tileentity.BlockEntityCompost
import net.minecraft.world.level.block.Blocks

object FarmingPatches {
    // Crops grow on dirt or grass, or on the compost spread over it
    val crop = FarmingPatch { level, pos ->
        level.getBlockState(pos).m_60734_() in setOf(Blocks.f_50493_, Blocks.f_50440_) || level.getBlockEntity(pos) is BlockEntityCompost
    }
}
