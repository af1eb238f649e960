/*
 * Creates a new wood BlockAbyssal on each call, named "boil" and tied to firemaking, which accepts
 * only a tinderbox or an inferno adze.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockAbyssal
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.skill.Skills

import net.minecraft.client.renderer.RenderType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

object ItemLibraryAbyssalBoilClosure : () -> BlockAbyssal {
    override fun invoke(): BlockAbyssal {
        // A destroy time of -1 makes the block unbreakable, and noOcclusion lets the faces behind
        // it render.
        val props = BlockBehaviour.Properties.of(Material.WOOD).strength(-1.0f, 10000.0f).noOcclusion()
        // Both items are looked up with get() inside the lambda, so each check reads them rather
        // than the build.
        return BlockAbyssal(props, true, "boil", Skills::FIREMAKING, itemValid = {
            it.item == ItemLibrary.tinderbox.get() || it.item == ItemLibrary.infernoAdze.get()
        }).renderType { RenderType.cutoutMipped() }
    }
}
