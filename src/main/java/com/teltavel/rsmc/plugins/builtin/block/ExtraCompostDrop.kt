/*
 * Works out how many of one item a compost harvest yields. Lives are a base count plus an
 * extraLives attribute read from the compost block entity directly below the drop origin. The
 * attacker's farming effective level sets a per-harvest chance of keeping a life.
 * calculateHarvests then rolls until the lives run out, and the harvest count is turned into
 * stacks.
 */
package com.teltavel.rsmc.plugins.builtin.block

import com.teltavel.rsmc.block.tileentity.BlockEntityCompost
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.droptable.DropProviderScript
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.item.capability.CompostAttribute
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.getItem
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.Skills
import net.minecraft.core.BlockPos
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import java.util.Random
import kotlin.math.pow

class ExtraCompostDrop(
    private val item: Item,
    private val baseHarvestLives: Int,
    private val base: Double,
    private val div: Double,
    private val min: Double,
    private val max: Double,
) : DropProviderScript {

    override fun getDrops(context: DropTableContext): List<ItemStack> {
        val entity = context.attacker
        // With no origin, no BlockEntityCompost below it, or no stored value, extra lives fall
        // back to 0.
        val extraLives = context.origin?.let {
            (entity.level.getBlockEntity(BlockPos(it).below()) as? BlockEntityCompost)
                ?.compostData?.getValue(CompostAttribute.extraLives)
        } ?: 0
        val lives = baseHarvestLives + extraLives
        val random = context.random
        // A missing farming skill counts as level 0.
        val level = entity.getRsmc().skills.getOrNull(Skills.FARMING)
        val chanceToSave = getChanceToSave(level?.effectiveLevel ?: 0)
        val harvests = calculateHarvests(lives, chanceToSave, random)
        return item.getStacks(harvests)
    }

    /**
     * With the Provider defaults (base 5, div 100, min 0.45, max 0.9), level 1 gives x = 0 and 1 -
     * 5^0 = 0, so the chance is 0.45. Level 101 gives x = -1 and 1 - 0.2 = 0.8, so the chance is
     * 0.8 * 0.45 + 0.45 = 0.81. Higher levels push base^x toward 0 and the chance toward max.
     * Level 0 gives a slightly positive x, so the chance comes out a little under min.
     */
    private fun getChanceToSave(level: Int): Double {
        val x = -(level - 1) / div
        val saveChance = 1 - base.pow(x)
        return (saveChance * (max - min) + min)
    }

    override val properties: Map<String, Any> get() {
        return arrayOf(
            ::item,
            ::baseHarvestLives,
            ::base,
            ::div,
            ::min,
            ::max
        ).propMap()
    }

    companion object {
        // Every harvest uses up a life unless the save roll succeeds.
        private fun calculateHarvests(lives: Int, chanceToSave: Double, random: Random): Int {
            var rem = lives
            var harvests = 0

            // A harvest is counted even when its life is saved, so any positive lives give at
            // least that many harvests, and zero or negative lives give 0. With 3 lives and a 0.45
            // save chance the expected result is 3 / 0.55, about 5.5.
            while(rem > 0) {
                harvests++

                if (random.nextDouble() >= chanceToSave) {
                    rem--
                }
            }
            return harvests
        }
    }

    class Provider(
        val item: String?,
        val lives: Int?,
        val base: Double?,
        val div: Double?,
        val min: Double?,
        val max: Double?,
    ) : BuiltinProvider<ExtraCompostDrop> {
        /**
         * Only item is required; each numeric setting falls back to its default when absent.
         */
        override fun getScript(manager: PluginManager): ExtraCompostDrop? {
            return ExtraCompostDrop(
                item?.getItem() ?: return null,
                lives ?: 3,
                base ?: 5.0,
                div ?: 100.0,
                min ?: 0.45,
                max ?: 0.9
            )
        }
    }
}
