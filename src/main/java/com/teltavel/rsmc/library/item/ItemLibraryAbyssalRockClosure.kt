/*
 * Creates a new stone BlockAbyssal on each call, named "rock" and tied to mining, with a pickaxe
 * harvest tool at level 1.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockAbyssal
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.skill.Skills

import net.minecraft.client.renderer.RenderType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

object ItemLibraryAbyssalRockClosure : () -> BlockAbyssal {
    override fun invoke(): BlockAbyssal {
        // Unlike the boil, eyes and gap blocks, a destroy time of 10 makes it breakable, while a
        // resistance of 10000 still withstands explosions.
        val props = BlockBehaviour.Properties.of(Material.STONE).strength(10.0f, 10000.0f).noOcclusion()
        return BlockAbyssal(props, false, "rock", Skills::MINING).harvestTool(HarvestTool.Type.PICKAXE, 1).renderType { RenderType.cutoutMipped() }
    }
}
