package com.teltavel.rsmc.block

import net.minecraft.core.BlockPos

// The neighbours of a log, diagonals included (branches can touch only at an edge or a corner).
// A function, not a class: a sequence builder must be an extension on the restricted SequenceScope.
internal fun BlockLogGenGetFurthestPositionClosure(pos: BlockPos): suspend SequenceScope<BlockPos>.() -> Unit = {
    for (x in -1..1) for (y in -1..1) for (z in -1..1)
        if (x != 0 || y != 0 || z != 0) yield(pos.offset(x, y, z))
}
