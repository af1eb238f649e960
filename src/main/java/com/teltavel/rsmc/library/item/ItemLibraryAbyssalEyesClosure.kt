/*
 * Creates a new stone BlockAbyssalRotated on each call, named "eyes", tied to thieving and drawn
 * with cutout mipped rendering.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockAbyssalRotated
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.skill.Skills

import net.minecraft.client.renderer.RenderType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

object ItemLibraryAbyssalEyesClosure : () -> BlockAbyssalRotated {
    override fun invoke(): BlockAbyssalRotated {
        // A destroy time of -1 makes the block unbreakable, and a resistance of 10000 keeps
        // explosions from removing it.
        val props = BlockBehaviour.Properties.of(Material.STONE).strength(-1.0f, 10000.0f).noOcclusion()
        return BlockAbyssalRotated(props, true, "eyes", Skills::THIEVING).renderType { RenderType.cutoutMipped() }
    }
}
