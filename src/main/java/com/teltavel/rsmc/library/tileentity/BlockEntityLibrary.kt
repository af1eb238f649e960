/*
 * Registers the block entity types through a deferred register. Each entry pairs a name and a
 * block entity constructor with a supplier of the blocks that may host it. The block list is built
 * only when the registry creates the type, so block registry objects can be read with get inside
 * it. register(bus) must be called with the event bus for any entry to exist, and the returned
 * RegistryObjects resolve only after that.
 */
package com.teltavel.rsmc.library.tileentity

import com.teltavel.rsmc.block.tileentity.BlockEntityAnvil
import com.teltavel.rsmc.block.tileentity.BlockEntityArtisanTable
import com.teltavel.rsmc.block.tileentity.BlockEntityCarpenterTable
import com.teltavel.rsmc.block.tileentity.BlockEntityCharmingTable
import com.teltavel.rsmc.block.tileentity.BlockEntityCompost
import com.teltavel.rsmc.block.tileentity.BlockEntityCompostBin
import com.teltavel.rsmc.block.tileentity.BlockEntityEmptyOre
import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import com.teltavel.rsmc.block.tileentity.BlockEntityFire
import com.teltavel.rsmc.block.tileentity.BlockEntityPotionCrucible
import com.teltavel.rsmc.block.tileentity.BlockEntitySmelter
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object BlockEntityLibrary {
    /**
     * Declared above the vals below, since object properties initialise in order and every
     * register call writes into TYPES.
     */
    private val TYPES: DeferredRegister<BlockEntityType<*>> = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, "rsmc")

    fun register(bus: IEventBus) {
        TYPES.register(bus)
    }

    val anvil = register("anvil", ::BlockEntityAnvil) { listOf(ItemLibrary.anvil.get()) }
    val artisanTable = register("artisan_table", ::BlockEntityArtisanTable) { listOf(ItemLibrary.artisanTable.get()) }
    val carpenterTable = register("carpenter_table", ::BlockEntityCarpenterTable) { listOf(ItemLibrary.carpenterTable.get()) }
    val charmingTable = register("charming_table", ::BlockEntityCharmingTable) { listOf(ItemLibrary.charmingTable.get()) }
    /**
     * One type serves the bin of every wood kit: ItemLibrary.Wood is mapped to each kit's bin
     * block at build time, so adding a wood kit adds its bin here.
     */
    val compostBin = register("compost_bin", ::BlockEntityCompostBin) { ItemLibrary.Wood.map { it.bin } }
    val crucible = register("crucible", ::BlockEntityPotionCrucible) { listOf(ItemLibrary.crucible.get()) }
    val smelter = register("smelter", ::BlockEntitySmelter) { listOf(ItemLibrary.smelter.get()) }
    /**
     * Like compostBin, fires of every wood kit share this single type.
     */
    val fire = register("fire", ::BlockEntityFire) { ItemLibrary.Wood.map { it.fire } }
    val emptyOre = register("empty_ore", ::BlockEntityEmptyOre) { listOf(ItemLibrary.emptyOre.get()) }
    /**
     * farmingBlocks holds registry objects, so each one is resolved with get only when the type is
     * built.
     */
    val farming = register("farming", ::BlockEntityFarming) { ItemFactories.farmingBlocks.map { it.get() } }
    val compost = register("compost", ::BlockEntityCompost) { listOf(ItemLibrary.compost.get()) }

    /**
     * Registers a lambda instead of a built type, so blocks() and every get() inside it run only
     * when the registry builds the type, after the blocks themselves exist. build(null) passes no
     * data-fixer type, and the spread turns the list into the vararg of valid blocks.
     */
    private fun <T : BlockEntity> register(
        name: String,
        factory: (BlockPos, BlockState) -> T,
        blocks: () -> List<Block>
    ): RegistryObject<BlockEntityType<T>> =
        TYPES.register(name) { BlockEntityType.Builder.of(factory, *blocks().toTypedArray()).build(null) }
}
