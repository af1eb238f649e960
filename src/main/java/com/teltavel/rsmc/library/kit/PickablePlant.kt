/*
 * Creates a farming item plus a full and a picked leaves block for one plant, and gives both
 * blocks a Farming requirement when broken. Each block is built with a closure holding the other's
 * registry object, which links the two states. applyTint receives the new block in the first slot
 * for full and in the second slot for picked.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockHarvestLeaves
import com.teltavel.rsmc.block.BlockPickedLeaves
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillActions
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.FluidState
import net.minecraftforge.registries.RegistryObject

class PickablePlant(
    level: Int,
    experience: Double,
    type: String,
    name: String,
    colorHandler: BlockColorDelegate,
    fluidState: FluidState? = null,
    internal val applyTint: (Block?, Block?) -> Unit
) {
    val farming = ItemFactories.farming(
        "block_farming_${type}_${name}",
        colorHandler,
        ItemFactories.plantProperties,
        fluidState
    )

    /**
     * This factory reads picked, which is declared below, so it relies on running only after
     * construction has assigned picked.
     */
    val full: RegistryObject<Block> = ItemLibrary.block("block_leaves_${name}", ItemGroups.farming) {
        BlockHarvestLeaves(ItemFactories.leavesProperties, PickablePlantFullClosure1x1(picked)).apply {
            applyTint(this, null)
        }
    }

    val picked: RegistryObject<Block> = ItemLibrary.block("block_picked_leaves_${name}") {
        // The properties are built from full's block, so full must already be registered when this
        // factory runs.
        BlockPickedLeaves(BlockBehaviour.Properties.m_60926_(full.get()).m_60977_(), PickablePlantPickedClosure1x1(full)).apply {
            applyTint(null, this)
        }
    }

    /**
     * Both blocks get the same "break" action with identical Farming level and experience, and
     * each get() needs its block already registered.
     */
    init {
        SkillActions.builtin {
            var key = this.key("break", full.get())

            this[key] = SkillActions.Builder(key).apply {
                requirements {
                    Skills.FARMING += level to experience
                }
            }.action

            // The key is reused for the picked block so that breaking it has its own entry.
            key = this.key("break", picked.get())

            this[key] = SkillActions.Builder(key).apply {
                requirements {
                    Skills.FARMING += level to experience
                }
            }.action
        }
    }
}
