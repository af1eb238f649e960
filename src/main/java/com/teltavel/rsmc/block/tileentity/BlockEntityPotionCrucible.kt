package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.block.BlockFire
import com.teltavel.rsmc.block.BlockUtility
import com.teltavel.rsmc.container.ContainerCrucible
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.skill.CraftItemEvent
import com.teltavel.rsmc.event.skill.ItemProgressEvent
import com.teltavel.rsmc.item.getHerb
import com.teltavel.rsmc.item.getIngredient
import com.teltavel.rsmc.item.getLiquid
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.recipe.RecipeType
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import java.util.HashMap

import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.common.MinecraftForge

class BlockEntityPotionCrucible(pos: BlockPos, state: BlockState) : BlockEntityMultiInventory<BlockEntityPotionCrucible.Data>(BlockEntityLibrary.crucible.get(), pos, state), MenuProvider
{
    fun updateRecipe(player: Player)
    {
        val uuid = player.m_142081_()
        getInstanceData(uuid).updateRecipe(player)
    }

    override fun getData(): Data = Data()

    override fun updateInstance(data: Data, world: Level, player: Player, amount: Int): Boolean
    {
        // Only heat the crucible if it sits on fire
        val downState = world.m_8055_(this.m_58899_().m_7495_())
        if (downState.m_60734_() !is BlockFire) return false

        // Do nothing if there is no potion
        val inv = data.container
        val potion = inv.m_8020_(3)
        if (potion.m_41619_()) return false

        data.progress = data.progress + amount

        // Fire an event to see how much progress is required
        val progressEvent = ItemProgressEvent(player, RecipeType.CRUCIBLE, 100)
        MinecraftForge.EVENT_BUS.post(progressEvent)

        if(data.progress >= progressEvent.requiredProgress)
        {
            // Fire an event to get the output and the success chance
            val craftEvent = CraftItemEvent(player, RecipeType.CRUCIBLE, potion, success = 1.0)
            if(!MinecraftForge.EVENT_BUS.post(craftEvent) && !world.f_46443_)
            {
                if(world.f_46441_.nextDouble() < craftEvent.success)
                {
                    // The item(s) need to be attached to the player
                    val playerInv = PlayerInventoryManager(player)
                    craftEvent.output.forEach { playerInv.addItem(it) }

                    // Give player XP based on requirements
                    data.onComplete(player)
                }

                // Destroy the recipe items
                data.consumeItems()
            }

            data.resetProgress()
            data.updateRecipe(player)

            return true // handled
        }

        return false // not handled
    }

    override fun m_7208_(windowID: Int, pInv: Inventory, pEnt: Player): AbstractContainerMenu = ContainerCrucible(windowID, pInv, this)
    override fun m_5446_(): Component = TranslatableComponent((ItemLibrary.crucible.get() as BlockUtility).m_7705_())

    class Data : MultiInventoryData(4)
    {
        // Progress needed to finish a potion
        override fun getRequiredProgress() = 100f

        fun consumeItems()
        {
            // Subtract 1 from all three ingredient slots

            container.m_8020_(0).also { it.m_41764_(it.m_41613_() - 1) }
            container.m_8020_(1).also { it.m_41764_(it.m_41613_() - 1) }
            container.m_8020_(2).also { it.m_41764_(it.m_41613_() - 1) }
        }

        fun onComplete(player: Player)
        {
            // XP based on all three items
            val iReq = container.m_8020_(0).getIngredient()?.requirements
            val hReq = container.m_8020_(1).getHerb()?.requirements
            val lReq = container.m_8020_(2).getLiquid()?.requirements

            val expMap = combineExp(listOfNotNull(iReq, hReq, lReq))

            expMap.forEach { (skill, exp) -> player.rsmc.skills[skill].addXP(exp, player) }
        }

        // Sum the experience per skill over all requirements
        private fun combineExp(requirements: Iterable<SkillRequirements>): Map<Skill, Double>
        {
            val map = HashMap<Skill, Double>()
            requirements.forEach { req -> req.forEach { map[it.skillBase] = (map[it.skillBase] ?: 0.0) + it.experience } }
            return map
        }

        // Get the required data from a slot item.
        // If it fails, progress is reset and the potion output cleared.
        private inline fun <T> ItemStack.validate(player: Player, get: ItemStack.() -> T?, validate: T.(Player) -> Boolean): Boolean
        {
            val data = get()
            if(data == null || !data.validate(player))
            {
                resetProgress()
                container.m_6836_(3, ItemStack.f_41583_)
                return false
            }

            return true
        }

        fun updateRecipe(player: Player)
        {
            val ingredientItem = container.m_8020_(0)
            ingredientItem.validate(player, ItemStack::getIngredient, { canPlayerAccess(player) }) || return
            val herbItem = container.m_8020_(1)
            herbItem.validate(player, ItemStack::getHerb, { canPlayerAccess(player) }) || return
            val liquidItem = container.m_8020_(2)
            liquidItem.validate(player, ItemStack::getLiquid, { canPlayerAccess(player) }) || return

            val lastPotion = container.m_8020_(3)

            // Can guarantee that all slots contain the correct item type, so can set the potion output
            val item = ItemLibrary.Potion.dose3.get() as ItemPotion
            val result = item.makePotion(liquidItem, herbItem, ingredientItem)

            if(!ItemStack.m_41658_(lastPotion, result))
            {
                resetProgress()
                container.m_6836_(3, result)
            }
        }
    }
}
