/*
 * Runs a compost bin where each player has a separate three-slot Data: slot 0 holds the input,
 * slot 1 an empty bucket and slot 2 a previewed compost bucket. updateRecipe fills slot 2 only
 * when all points are allocated and both inputs are present. updateInstance adds progress against
 * that preview and, on completion, hands the player a copy and uses up one of each input.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.block.BlockCompostBin
import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.container.ContainerCompostBin
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.capability.CompostAttribute
import com.teltavel.rsmc.item.capability.CompostData
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState

class BlockEntityCompostBin(pos: BlockPos, state: BlockState) :
    BlockEntityMultiInventory<BlockEntityCompostBin.Data>(
        BlockEntityLibrary.compostBin.get(), pos, state
    ), MenuProvider {

    /**
     * Read from the block on each access; the cast assumes the state's block is a BlockCompostBin
     * and throws otherwise.
     */
    val maxPoints get() = (this.blockState.block as BlockCompostBin).maxPoints
    fun updateRecipe(player: Player) = getInstanceData(player).updateRecipe(maxPoints)
    fun getCompostData(player: Player) = getInstanceData(player).compostData

    /**
     * Stores the points for one attribute in the player's data, then rebuilds the preview, so slot
     * 2 appears or clears as the allocation reaches or drops below maxPoints.
     */
    fun setCompostAttribute(player: Player, attribute: CompostAttribute, points: Int) {
        val data = getInstanceData(player)
        data.compostData.attributes[attribute] = points
        data.updateRecipe(maxPoints)
    }

    override fun getData() = Data()

    override fun updateInstance(data: Data, world: Level, player: Player, amount: Int): Boolean {
        val inv = data.container
        val stack = inv.getItem(2)

        // An empty slot 2 means there is no valid recipe, so no progress is added and false is
        // returned.
        if (stack.isEmpty) return false

        data.progress += amount
        if (data.complete) {
            // The reward, XP and consumption happen only server-side; the reset and rebuild below
            // run on both sides.
            if (!world.isClientSide) {
                val manager = PlayerInventoryManager(player)
                val newStack = stack.copy()
                manager.addItem(newStack)

                val skill = player.rsmc.skills.getOrNull(Skills.FARMING)
                skill?.addXP(10.0, player)
                data.consumeItems()
            }
            data.resetProgress()
            // After consumption the rebuild clears the preview if slot 0 empties or slot 1 no
            // longer holds a bucket.
            data.updateRecipe(maxPoints)
        }
        return true
    }

    override fun createMenu(windowID: Int, pInv: Inventory, pEnt: Player) =
        ContainerCompostBin(windowID, pInv, this)

    override fun getDisplayName() =
        TranslatableComponent(this.blockState.block.descriptionId)

    class Data : MultiInventoryData(3) {
        private val requiredProgress = 600f
        val compostData = CompostData()

        override fun getRequiredProgress(): Float = requiredProgress

        fun consumeItems() {
            val stack = container.getItem(0)
            stack.count -= 1

            val bucket = container.getItem(1)
            bucket.count -= 1
        }

        fun updateRecipe(maxPoints: Int) {
            // The checks run in order, and any failure clears progress and slot 2; with maxPoints
            // 10 and 8 points allocated, this first check resets.
            if (compostData.allocatedPoints < maxPoints) {
                reset()
                return
            }

            if (container.getItem(0).isEmpty) {
                reset()
                return
            }

            val bucket = container.getItem(1)
            if (!bucket.`is`(Items.BUCKET)) {
                reset()
                return
            }

            val newBucket = ItemLibrary.compostBucket.stack(1)

            Capabilities.compost.getFor(newBucket)?.attributes?.putAll(compostData.attributes)
            container.setItem(2, newBucket)
        }

        private fun reset() {
            resetProgress()
            container.setItem(2, ItemStack.EMPTY)
        }

        override fun writeAdditional(nbt: CompoundTag) {
            nbt.put("compostData", compostData.serialize())
        }

        override fun readAdditional(nbt: CompoundTag) {
            compostData.deserialize(nbt.getCompound("compostData"))
        }
    }
}
