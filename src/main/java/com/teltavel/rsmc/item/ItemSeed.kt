package com.teltavel.rsmc.item

import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.farming.data.PlantData
import net.minecraft.world.InteractionResult
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.UseOnContext

/**
 * Planted on top of its patch as its farming block ([PlantData]), owned by the player; the "seed" skill action
 * checks the level and gives the experience.
 */
class ItemSeed(properties: Properties, val color: Int) : Item(properties) {
    override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult {
        val player = context.m_43723_() ?: return InteractionResult.PASS
        val level = context.m_43725_()
        val pos = context.m_8083_().above()
        val data = PlantData.forSeed(this)?.takeIf { it.canPlant(level, pos) } ?: return InteractionResult.PASS
        val action = SkillActions.from("seed", this)
        if (action?.checkAndNotify(player) == false) return InteractionResult.FAIL
        if (level.f_46443_) return InteractionResult.SUCCESS

        level.m_7731_(pos, data.farming().m_49966_(), 3)
        (level.m_7702_(pos) as? BlockEntityFarming)?.plant(player)
        stack.shrink(1)
        action?.onComplete(player)
        return InteractionResult.SUCCESS
    }
}
