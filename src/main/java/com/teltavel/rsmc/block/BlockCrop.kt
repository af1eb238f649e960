/*
 * Makes a crop block whose drops come from its own drop table. The drops depend on the entity that
 * broke it and on the break position. After a harvest, the block calls replaceCompost at its
 * position.
 */
package com.teltavel.rsmc.block

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets
import net.minecraft.world.level.storage.loot.parameters.LootContextParams
import net.minecraft.world.entity.LivingEntity

open class BlockCrop(properties: BlockBehaviour.Properties) : Block(properties) {
    override fun m_7381_(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        // With no drop table the block drops nothing.
        val loot = dropTable ?: return emptyList()
        val ctx = builder.m_78972_(LootContextParams.f_81461_, state)
            .m_78975_(LootContextParamSets.f_81421_)
        // Drops need a living entity in the loot context, so a break with no such entity (a
        // non-living cause, for example) yields an empty list.
        val entity = ctx.m_78953_(LootContextParams.f_81455_) as? LivingEntity ?: return emptyList()
        val origin = ctx.m_78953_(LootContextParams.f_81460_)
        return getDrops(loot, entity, origin)
    }

    override fun m_8101_(state: BlockState, level: ServerLevel, pos: BlockPos, stack: ItemStack) {
        // This runs on the server after the break and hands the position to the compost
        // replacement.
        level.replaceCompost(pos)
    }

    // The compost goes after the harvest's drops (m_8101_), which count its extra lives
    override fun m_6810_(oldState: BlockState, level: Level, pos: BlockPos, newState: BlockState, isMoving: Boolean) {
        super.m_6810_(oldState, level, pos, newState, isMoving)
    }
}
