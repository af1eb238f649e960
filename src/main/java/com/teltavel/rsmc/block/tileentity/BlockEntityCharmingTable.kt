/*
 * Crafts charms for each player from a 4-slot container: slot 0 holds the jewelry, slots 1 and 2
 * hold the primary and secondary runes, and slot 3 shows a preview of the output. Data keeps the
 * selected charm, the current CraftingResult and progress toward a fixed 200. updateRecipe
 * recomputes the result, then fills or clears slot 3. updateInstance needs a non-empty preview and
 * a result, hands progress and completion to recipeComplete, then re-matches and resets. Only the
 * charm's name is saved to NBT.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.block.BlockUtility
import com.teltavel.rsmc.container.ContainerCharmingTable
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.Charms
import com.teltavel.rsmc.recipe.CraftingResult
import com.teltavel.rsmc.recipe.charming.CharmRecipes
import com.teltavel.rsmc.recipe.recipeComplete
import java.util.UUID
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState

class BlockEntityCharmingTable(pos: BlockPos, state: BlockState) :
    BlockEntityMultiInventory<BlockEntityCharmingTable.Data>(
        BlockEntityLibrary.charmingTable.get(), pos, state
    ), MenuProvider {

    fun updateRecipe(player: Player, charm: Charm?) = getInstanceData(player.gameProfile.id).updateRecipe(player, charm)

    override fun getData() = Data()

    override fun updateInstance(data: Data, world: Level, player: Player, amount: Int): Boolean {
        val inv = data.container
        val charmStack = inv.getItem(3)

        // An empty preview slot means updateRecipe found no recipe or no charm, so there is
        // nothing to craft.
        if (charmStack.isEmpty) return false

        val result = data.currentResult ?: return false

        // The progress property reference lets recipeComplete work on this player's progress
        // directly. On false the method returns before re-matching.
        if (!recipeComplete(player, data.container, result, amount, data::progress)) return false

        // The charm passed is unchanged, so only a change in the recipe can reset progress or
        // replace the preview here.
        data.updateRecipe(player, data.selectedCharm)
        data.resetProgress()
        return true
    }

    fun getSelectedCharm(uuid: UUID) = getInstanceData(uuid).selectedCharm

    override fun createMenu(windowID: Int, pInv: Inventory, pEnt: Player): AbstractContainerMenu =
        ContainerCharmingTable(windowID, pInv, this)

    override fun getDisplayName(): Component =
        TranslatableComponent((ItemLibrary.charmingTable.get() as BlockUtility).descriptionId)

    class Data : MultiInventoryData(4) {
        var selectedCharm: Charm? = null
        var currentResult: CraftingResult? = null
        // Every charm recipe needs the same progress, whatever its result.
        private val requiredProgress = 200f

        override fun getRequiredProgress(): Float = requiredProgress

        // When no charm is selected, no charm key is written.
        override fun writeAdditional(nbt: CompoundTag) {
            selectedCharm?.let {
                nbt.putString(KEY_CHARM, it.name)
            }
        }

        override fun readAdditional(nbt: CompoundTag) {
            // currentResult is not saved, so after loading it stays null until updateRecipe runs.
            selectedCharm = Charms[nbt.getString(KEY_CHARM)]
        }

        // Despite its name, this stores the new charm whenever it differs and then returns false.
        private fun sameCharm(charm: Charm?): Boolean {
            if (charm == selectedCharm)
                return true

            selectedCharm = charm
            return false
        }

        // Results are compared by recipeResult alone, and a differing result replaces
        // currentResult. A null charm returns false without touching currentResult.
        private fun sameRecipe(player: Player): Boolean {
            val charm = selectedCharm
                ?: return false

            val jewelry = container.getItem(0)
            val primaryRune = container.getItem(1)
            val secondaryRune = container.getItem(2)

            val result = CharmRecipes.getCraftingResult(player, primaryRune, secondaryRune, jewelry, charm)

            if (result?.recipeResult == currentResult?.recipeResult)
                return true

            currentResult = result
            return false
        }

        fun updateRecipe(player: Player, charm: Charm?) {
            // The non-short-circuit `and` always evaluates sameRecipe, so when the charm changes
            // from A to B, sameCharm stores B first and the recipe is recomputed with B.
            if (sameCharm(charm) and sameRecipe(player)) return

            resetProgress()

            val result = currentResult
            // A missing recipe or charm clears the preview slot. This also covers a stale
            // currentResult left when the charm is null.
            if (result == null || charm == null) {
                container.setItem(3, ItemStack.EMPTY)
                return
            }

            val stack = result.recipeResult.output.first()
            container.setItem(3, stack)
        }

        companion object {
            private const val KEY_CHARM = "charm"
        }
    }
}
