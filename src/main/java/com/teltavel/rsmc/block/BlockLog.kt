package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour

// A placed log; [stripped] is the block it becomes when stripped with an axe
class BlockLog(properties: BlockBehaviour.Properties, particles: BlockAnimateTick, val stripped: (() -> Block)? = null) :
    BlockLogBase(properties, particles)
