/*
 * Defines a wood material. It derives a level, experience and usage level from tierValue and
 * leaves block registration to WoodItemKitRegisterClosure, whose registry objects the getters
 * resolve on every access. It also registers a shortbow and a longbow. Its init registers
 * woodcutting, burning and fire cooking actions, ranged equipment and the log's value. Tier 2
 * gives level 10, experience 40, usage level 5 and log value 32.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.behavior.WoodParticles
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

class WoodItemKit(
    name: String,
    val tierValue: Double,
    val colors: Pair<Int, Int>,
    val hardness: Float,
    val harvestLevel: Int,
    material: Material = Material.WOOD,
    particles: WoodParticles = WoodParticles(),
    light: Int = 0
) : ItemKit(name, 1f / tierValue.toFloat()) {

    val level = levelForTier(tierValue)
    val experience = tierValue * tierValue * 5.0 + 20.0
    val usageLevel = usageLevelForTier(tierValue)

    /**
     * Must stay above init, which reads log, fire and the other log-like blocks through it;
     * declared later, it would still be null when init runs.
     */
    private val register = WoodItemKitRegisterClosure(name, this, material, particles, light)
    val log: Block get() = register.log.get()
    val generatedLog: Block get() = register.generatedLog.get()
    val sapling: Block get() = register.sapling.get()
    val fire: Block get() = register.fire.get()
    val planks: Block get() = register.planks.get()
    val leaves: Block get() = register.leaves.get()
    val altar: Block get() = register.altar.get()
    val bin: Block get() = register.bin.get()
    val slab: Block get() = register.slab.get()
    val stairs: Block get() = register.stairs.get()
    val fence: Block get() = register.fence.get()
    val fenceGate: Block get() = register.fenceGate.get()
    val door: Block get() = register.door.get()
    val farming: Block get() = register.farming.get()
    val seed get() = register.seed.get()
    /**
     * Resolves five blocks on each access: the log, its stripped form, wood, stripped wood and the
     * generated log.
     */
    val logLike: Collection<Block>
        get() = listOf(register.log, register.strippedLog, register.wood, register.strippedWood, register.generatedLog).map { it.get() }

    /**
     * Each bow registers a strung item that stacks to one and an unstrung one.
     */
    val shortbow = Stringable.of("shortbow", name)
    val longbow = Stringable.of("longbow", name)

    init {
        SkillActions.builtin {
            // The generated log shares the log's requirements, but only the log is listed in the
            // logs guide.
            breakBlock(log, "guide.category.logs", WoodItemKitClosure1x1x1(this@WoodItemKit))
            key("break", generatedLog).invoke { requirements(WoodItemKitClosure1x1x1(this@WoodItemKit)) }
            // Registers one burn action for each of the five log-like blocks.
            logLike.forEach { key("burn", it).invoke { requirements(WoodItemKitClosure1x2x1(this@WoodItemKit)) } }
            key("cookingUtility", fire).invoke { requirements(WoodItemKitClosure1x3x1(this@WoodItemKit)) }
        }
        EquipmentDetails.builtin {
            CombatTypes.ranged(WoodItemKitClosure3x1(this@WoodItemKit))
        }
        // A log is valued as an ore of its tier (guess); bows and staves are valued from it through their recipes
        ItemValues.builtin {
            log += (tierValue * tierValue * 8).toInt()
        }
    }

    companion object {
        /**
         * Resistance is twice the hardness, so hardness 2.0 gives resistance 4.0, with wood
         * sounds.
         */
        fun logProps(material: Material, hardness: Float): BlockBehaviour.Properties =
            BlockBehaviour.Properties.of(material).strength(hardness, hardness * 2.0f).sound(SoundType.WOOD)
    }
}
