package com.teltavel.rsmc.block.behavior

// The particles of the blocks of one kind of wood
class WoodParticles(
    val log: BlockAnimateTick = BlockAnimateTick.none,
    val leaves: BlockAnimateTick = BlockAnimateTick.none,
    val fire: BlockAnimateTick = BlockAnimateTick.none
)
