/*
 * Shared block helpers: a properties builder, drop delivery into a player's inventory through an
 * AutoInjectHarvest event, compost restoration, harvest-tool registration in one global map,
 * BlockState index operators and drop-table lookup by registry name. Drops from getDrops or a
 * caller's list reach autoInject or autoInjectNoStats, where event listeners may edit them before
 * each stack goes to PlayerInventoryManager.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntityCompost
import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.event.AutoInjectHarvest
import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.core.BlockPos
import net.minecraft.stats.Stats
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.properties.Property
import net.minecraft.world.level.material.Material
import net.minecraft.world.phys.Vec3

/**
 * Written only by harvestTool(type, level) and read by the harvestTool property and
 * displayHarvestBlockNames; keys are block instances, so registering a block twice replaces its
 * entry.
 */
private val blockHarvestTools = HashMap<Block, HarvestTool>()

fun props(material: Material, block: BlockBehaviour.Properties.() -> Unit): BlockBehaviour.Properties {
    val properties = BlockBehaviour.Properties.m_60939_(material)
    block(properties)
    return properties
}

/**
 * Records this block in the player's stats and passes 0.005f to m_36399_ first; autoInjectNoStats
 * is the same delivery without these two steps.
 */
fun Block.autoInject(world: Level, player: Player, pos: BlockPos, state: BlockState, drops: List<ItemStack>) {
    player.m_36246_(Stats.f_12949_.m_12902_(this))
    player.m_36399_(0.005f)

    autoInjectNoStats(world, player, pos, state, drops)
}

fun autoInjectNoStats(world: Level, player: Player, pos: BlockPos, state: BlockState, drops: List<ItemStack>) {
    if (world.f_46443_) return
    // Nothing is delivered while f_46443_ is true. The event gets a copy of drops, so listeners
    // can add or remove stacks without changing the caller's list, and the loop reads
    // harvest.drops only after post() returns.
    val harvest = AutoInjectHarvest(world, pos, state, drops.toMutableList(), player).also { it.post() }
    val inv = PlayerInventoryManager(player)
    for (drop in harvest.drops) {
        inv.addItem(drop)
    }
}

fun Level.replaceCompost(pos: BlockPos) {
    val down = pos.m_7495_()
    val compost = m_7702_(down) as? BlockEntityCompost
    // Does nothing unless the block entity at down is a BlockEntityCompost with a non-null
    // previousState, which is then written back at down with flag 2.
    val previousState = compost?.previousState ?: return
    m_7731_(down, previousState, 2)
}

fun displayHarvestBlockNames() {
    // Prints each tool type, then the quoted registry names of its blocks, each followed by a
    // comma.
    blockHarvestTools.entries.groupBy { it.value.type }.mapValues { it.value.map { it.key } }.forEach { (tool, list) ->
        println(tool)
        list.forEach { println("\"${it.registryName}\",") }
    }
}

fun <T: Block> T.harvestTool(type: HarvestTool.Type, level: Int = 0): T {
    blockHarvestTools[this] = HarvestTool(type, level)
    return this
}

val <T: Block> T.harvestTool: HarvestTool?
    get() = blockHarvestTools[this]

operator fun <T : Comparable<T>> BlockState.get(property: Property<T>): T = this.m_61143_(property)
operator fun <T : Comparable<T>> BlockState.set(property: Property<T>, value: T): BlockState = this.m_61124_(property, value)

fun <T: Comparable<T>> Property<T>.copy(from: BlockState, to: BlockState) {
    to[this] = from[this]
}

val Block.dropTable: Drop?
    get() = DropTables[this.registryName.toString()]

fun getDrops(table: Drop, entity: LivingEntity, origin: Vec3? = entity.m_20182_()): List<ItemStack> {
    // Drops are rolled with DropSource RESOURCE and the given origin, which defaults to
    // entity.m_20182_(); a null result becomes an empty list.
    return DropTables.getDrops(DropTableContext.create(entity, source = DropSource.Companion.RESOURCE, origin = origin), table) ?: emptyList()
}
