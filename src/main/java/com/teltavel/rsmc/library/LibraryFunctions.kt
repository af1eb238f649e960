package com.teltavel.rsmc.library

import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate
import net.minecraft.client.renderer.RenderType
import net.minecraft.world.level.block.Block

// Read by the client: the render layer of the library's blocks at client setup, their tint by the colour handlers
val blockRenderTypes = LinkedHashMap<Block, () -> RenderType>()
val blockTints = LinkedHashMap<Block, BlockColorDelegate>()

fun <T : Block> T.renderType(type: () -> RenderType): T = also { blockRenderTypes[it] = type }

@JvmName("renderTypeOf")
fun <T : Block> renderType(block: T, type: () -> RenderType): T = block.renderType(type)

fun <T : Block> T.tint(color: BlockColorDelegate): T = also { blockTints[it] = color }
