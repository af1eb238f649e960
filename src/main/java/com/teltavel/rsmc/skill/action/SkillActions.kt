/*
 * Holds SkillAction entries keyed as "prefix.registryName", filled either from plugin data through
 * SkillAction.Def or from code through a small builder DSL. Each helper composes a key, runs a
 * Builder over it and stores the built action under that key with set. Constructions and Skills
 * are declared as this manager's dependencies.
 */
package com.teltavel.rsmc.skill.action

import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.construction.Constructions
import com.teltavel.rsmc.skill.farming.data.PlantData
import com.teltavel.rsmc.skill.getRequirements
import com.teltavel.rsmc.skill.guide.Guide
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraftforge.registries.ForgeRegistryEntry

object SkillActions : DataManager<SkillAction>(SkillAction.Def::class) {

    override val dependencies: List<DataManager<*>> = listOf(Constructions, Skills)

    fun from(prefix: String, entry: ForgeRegistryEntry<*>): SkillAction? = get(key(prefix, entry))

    /**
     * For a block registered as minecraft:stone and prefix "break", the key is
     * "break.minecraft:stone"; from looks actions up with the same format.
     */
    fun key(prefix: String, entry: ForgeRegistryEntry<*>): String = "$prefix.${entry.registryName}"

    /**
     * Registers two actions for a crop that both need the same farming level: planting the seed,
     * worth plantXp and carrying a guide built from plantData, and checking the grown block, worth
     * checkXp with the builder's default guide.
     */
    fun farming(seed: Item, block: Block, level: Int, plantXp: Double, checkXp: Double, plantData: PlantData) {
        val s = key("seed", seed)
        s {
            requirements { Skills.FARMING += level to plantXp }
            guide(SkillActionsFarmingClosure1x2(plantData, seed))
        }
        val s1 = key("check", block)
        s1 {
            requirements { Skills.FARMING += level to checkXp }
        }
    }

    /**
     * Lets a key string open a builder block, storing the built action under that string.
     */
    inline operator fun String.invoke(build: Builder.() -> Unit) {
        Builder(this).apply(build).apply {
            set(this@invoke, action)
        }
    }

    /**
     * Unlike breakBlock, this sets no guide of its own, so the default applies unless the build
     * lambda sets one.
     */
    inline fun block(block: Block, build: Builder.() -> Unit) {
        val s = key("break", block)
        Builder(s).apply(build).apply {
            set(s, action)
        }
    }

    fun breakBlock(block: Block, category: String, build: MapBuilder<Skill, Pair<Int, Double>>.() -> Unit) {
        val s = key("break", block)
        s {
            requirements(build)
            guide(SkillActionsBreakBlockClosure1x1(block, category))
        }
    }

    fun tool(tool: Item, category: String, build: MapBuilder<Skill, Pair<Int, Double>>.() -> Unit) {
        val s = key("tool", tool)
        s {
            requirements(build)
            guide(SkillActionsToolClosure1x1(tool, category))
        }
    }

    class Builder(private val key: String) {
        val requirements = MapBuilder<Skill, Pair<Int, Double>>()
        /**
         * Holds a function of the resolved requirements, so the guide is only built from them when
         * action is read.
         */
        private var guide: SkillRequirements.() -> Guide? = SkillActionsBuilderGuideClosure

        fun guide(build: SkillRequirements.() -> Guide?) {
            guide = build
        }

        /**
         * Each read resolves the requirements and calls the guide function again, returning a new
         * SkillAction.
         */
        val action: SkillAction
            get() {
                val requirements = requirements.getRequirements()

                return SkillAction(key, requirements, guide.invoke(requirements))
            }
    }
}
