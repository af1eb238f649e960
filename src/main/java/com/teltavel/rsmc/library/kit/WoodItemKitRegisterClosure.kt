/*
 * Constructing an instance registers the full set of blocks and items for one wood type through
 * the shared item library, with each id built from the given name. Most entries pass a dedicated
 * closure that receives the kit, the particles or the material. Slabs, stairs, fences, fence
 * gates, doors and altars receive this instance while it is still being constructed. At that
 * moment only the properties declared above them are initialized, so reordering declarations
 * changes what those closures can see.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockLog
import com.teltavel.rsmc.block.BlockLogGen
import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.block.behavior.WoodParticles
import com.teltavel.rsmc.block.harvestTool
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.PlantColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.material.Material
import net.minecraftforge.registries.RegistryObject

class WoodItemKitRegisterClosure(
    name: String,
    private val woodItemKit: WoodItemKit,
    private val material: Material,
    private val particles: WoodParticles,
    light: Int
) {
    /**
     * The generated log uses its own block class, takes its log properties from the material and
     * the kit's hardness, and requires an axe at the kit's harvest level.
     */
    val generatedLog = ItemLibrary.block("block_log_${name}_gen", ItemGroups.fletching) {
        BlockLogGen(WoodItemKit.logProps(material, woodItemKit.hardness), particles.log, woodItemKit)
            .harvestTool(HarvestTool.Type.AXE, woodItemKit.harvestLevel)
    }

    /**
     * strippedLog is declared below and is still null here, so the supplier lambda only works if
     * it is called after construction finishes.
     */
    val log: RegistryObject<BlockLog> = log("block_log_$name") { strippedLog.get() }
    /**
     * No supplier is passed here, so the helper's null default goes to the log closure.
     */
    val strippedLog = log("stripped_${name}_log")

    val wood = log("${name}_wood") { strippedWood.get() }
    val strippedWood = log("stripped_${name}_wood")

    val leaves = ItemLibrary.block(
        "block_leaves_$name",
        ItemGroups.fletching,
        WoodItemKitRegisterLeavesClosure1x1(particles, woodItemKit)
    )

    val sapling = ItemLibrary.block(
        "block_sapling_$name",
        ItemGroups.fletching,
        WoodItemKitRegisterSaplingClosure1x1(woodItemKit, particles)
    )

    val planks = ItemLibrary.block(
        "block_planks_$name",
        ItemGroups.fletching,
        WoodItemKitRegisterPlanksClosure1x1(particles, woodItemKit, light)
    )

    // The creative tab is left at its default for fire blocks
    val fire = ItemLibrary.block(
        "block_fire_$name",
        supplier = WoodItemKitRegisterFireClosure1x1(woodItemKit, particles)
    )

    val bin = ItemLibrary.block(
        "block_bin_$name",
        ItemGroups.farming,
        WoodItemKitRegisterBinClosure1x1(particles, woodItemKit)
    )

    /**
     * The farming tree goes through the farming factory rather than the block library, tinted with
     * both of the kit's colours.
     */
    val farming = ItemFactories.farming(
        "block_farming_tree_$name",
        PlantColor(intArrayOf(woodItemKit.colors.first, woodItemKit.colors.second))
    )

    /**
     * Passing this escapes the instance early: stairs, fences, fence gates, doors, altars and seed
     * are still uninitialized when this closure is created.
     */
    val slab = ItemLibrary.block(
        "block_slab_$name",
        ItemGroups.fletching,
        WoodItemKitRegisterSlabClosure1x1(this, woodItemKit)
    )

    val stairs = ItemLibrary.block(
        "block_stairs_$name",
        ItemGroups.fletching,
        WoodItemKitRegisterStairsClosure1x1(this, woodItemKit)
    )

    val fence = ItemLibrary.block(
        "block_fence_$name",
        ItemGroups.fletching,
        WoodItemKitRegisterFenceClosure1x1(this, woodItemKit)
    )

    val fenceGate = ItemLibrary.block(
        "block_fence_gate_$name",
        ItemGroups.fletching,
        WoodItemKitRegisterFenceGateClosure1x1(this, woodItemKit)
    )

    val door = ItemLibrary.block(
        "block_door_$name",
        ItemGroups.fletching,
        WoodItemKitRegisterDoorClosure1x1(this, woodItemKit)
    )

    val altar = ItemLibrary.block(
        "block_prayer_altar_$name",
        ItemGroups.fletching,
        WoodItemKitRegisterAltarClosure1x1(this, woodItemKit)
    )

    /**
     * The seed item is tinted only with the kit's first colour.
     */
    val seed = ItemLibrary.seed("item_tree_seed_$name", woodItemKit.colors.first)

    /**
     * This shared helper backs the four log-shaped blocks, forwarding the optional stripped-block
     * supplier unchanged to the log closure.
     */
    private fun log(name: String, strippedBlock: (() -> Block)? = null): RegistryObject<BlockLog> =
        ItemLibrary.block(
            name,
            ItemGroups.fletching,
            WoodItemKitRegisterLogClosure1x1(material, woodItemKit, particles, strippedBlock)
        )
}
