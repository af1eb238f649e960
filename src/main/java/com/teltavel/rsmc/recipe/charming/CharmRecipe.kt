/*
 * Checks a jewelry stack and two rune stacks against one metal and gem pair. On a match it returns
 * a RecipeResult for the charmed piece, whose consume step shrinks the caller's stacks.
 */
package com.teltavel.rsmc.recipe.charming

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.setCharm
import com.teltavel.rsmc.library.kit.CraftingItemKit
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.recipe.RecipeResult
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Charms an uncharmed jewelry piece of the metal and gem, using the gem's runes and the cosmic runes.
 */
class CharmRecipe(
    private val gem: GemItemKit,
    private val kit: CraftingItemKit,
    private val rune: ItemStack,
    private val rune2: ItemStack
) {
    // The same level and experience as the charm.<metal>.<gem> skill action
    val requirements = SkillRequirements {
        // The level is the two kit levels combined as a hypotenuse and truncated: gem 30 and metal
        // 40 give 50. Experience is the plain sum.
        Skills.MAGIC += (sqrt(gem.level.toDouble().pow(2) + kit.level.toDouble().pow(2)).toInt() to gem.experience + kit.experience)
    }

    fun canAccess(player: Player): Boolean = requirements.canAccess(player)

    fun getResult(rune1: ItemStack, rune2: ItemStack, jewelry: ItemStack, charm: Charm): RecipeResult? {
        val item = jewelry.m_41720_() as? ItemJewelry ?: return null
        val plain = item.getItem(kit, gem)
        // Only a stack for which m_41658_ holds against the plain piece for this kit and gem
        // passes; anything else returns null.
        if (!ItemStack.m_41658_(jewelry, plain)) return null
        if (!hasRunes(rune1, rune) || !hasRunes(rune2, this.rune2)) return null

        val output = plain.m_41777_().apply { setCharm(charm) }
        // The charming table's required progress (BlockEntityCharmingTable.Data)
        return RecipeResult(listOf(output), 200, 1.0, 1, listOf(listOf(rune), listOf(this.rune2))) { _, _ ->
            rune1.m_41764_(rune1.m_41613_() - rune.m_41613_())
            // Here rune2 is the caller's stack and this.rune2 the requirement, because the
            // parameter shadows the property; mixing them up would check or shrink the wrong
            // stack.
            rune2.m_41764_(rune2.m_41613_() - this.rune2.m_41613_())
            jewelry.m_41764_(jewelry.m_41613_() - 1)
        }
    }

    private fun hasRunes(stack: ItemStack, required: ItemStack) =
        stack.m_41720_() == required.m_41720_() && stack.m_41613_() >= required.m_41613_()
}
