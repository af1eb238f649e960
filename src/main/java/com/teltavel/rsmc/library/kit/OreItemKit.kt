/*
 * Defines an ore material: an ore item, used as its spirit resource, and a stone ore block built
 * with the configured timer. The level comes from levelForTier, experience is tier times 10 plus
 * 7.5, and smelting takes tier times 40 ticks. Its init registers mining the block under the ores
 * guide category, then the ore's value of tier squared times 8. Tier 2 gives level 10, experience
 * 27.5, 80 ticks and value 32.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.block.BlockOre
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.getValue
import com.teltavel.rsmc.library.kit.provider.LevelAndExpProvider
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.action.SkillActions
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

class OreItemKit(name: String, val tierValue: Double, val color: Int, config: RSMCConfig.Ores.Config) :
    ItemKit(name, 1f / tierValue.toFloat()), LevelAndExpProvider, ResourceSpiritProvider {

    override val level = levelForTier(tierValue)
    override val experience = tierValue * 10.0 + 7.5
    val smeltingTicks = (tierValue * 40).toInt()

    val item by ItemLibrary.item("item_ore_$name") { Item(Item.Properties()) }
    val block by ItemLibrary.block("block_ore_$name") {
        // requiresCorrectToolForDrops means the block drops nothing unless it is broken with the
        // proper tool.
        BlockOre(BlockBehaviour.Properties.of(Material.STONE).strength(3.0f, 3.0f).requiresCorrectToolForDrops(), config.timer)
    }
    override val spiritResource get() = item

    init {
        SkillActions.builtin {
            breakBlock(block, "guide.category.ores", OreItemKitClosure1x1(this@OreItemKit))
        }
        ItemValues.builtin {
            item += (tierValue * tierValue * 8).toInt()
        }
    }
}
