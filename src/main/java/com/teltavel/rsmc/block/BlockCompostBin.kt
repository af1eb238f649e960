package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntityCompostBin
import net.minecraft.world.level.block.state.BlockBehaviour

// [maxPoints]: the compost attribute points a bin of this wood can allocate
class BlockCompostBin(properties: BlockBehaviour.Properties, val maxPoints: Int) :
    BlockUtility(properties, ::BlockEntityCompostBin)
