/*
 * Builds the kit's log block from the shared log properties at the kit's hardness. It hands the
 * block the log particle behaviour and the optional stripped-block factory, then marks it for the
 * axe at the kit's harvest level.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockLog
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.behavior.WoodParticles
import com.teltavel.rsmc.block.harvestTool
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.material.Material

internal class WoodItemKitRegisterLogClosure1x1(
    private val material: Material,
    private val woodItemKit: WoodItemKit,
    private val particles: WoodParticles,
    private val strippedBlock: (() -> Block)?
) : () -> BlockLog {
    /**
     * A null strippedBlock is passed on unchanged to BlockLog.
     */
    override fun invoke(): BlockLog = BlockLog(WoodItemKit.logProps(material, woodItemKit.hardness), particles.log, strippedBlock)
        .harvestTool(HarvestTool.Type.AXE, woodItemKit.harvestLevel)
}
