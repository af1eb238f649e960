/*
 * Makes a fire block that cooks and takes fuel. A right-click first tries to treat the held item
 * as a log and feed it to the fire through the "burn" skill action. Only if the item is not a
 * usable log does the click fall through to cooking with CookingRecipes, gated by the
 * "cookingUtility" requirements. A BlockEntityFire starts burning for burnTime, and the world's
 * client or server ticker drives it. Entities standing in the fire take damage. successBonus
 * raises the cooking success rate for recipes used here.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.block.tileentity.BlockEntityFire
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.item.ItemTinderbox
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.recipe.cooking.CookingRecipes
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillAction
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.getCooldown
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import java.util.Random
import net.minecraft.core.BlockPos
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.shapes.CollisionContext
import net.minecraft.world.phys.shapes.VoxelShape

class BlockFire(
    properties: BlockBehaviour.Properties,
    private val burnTime: Int,
    private val successBonus: Double,
    private val doParticles: BlockAnimateTick
) : Block(properties.m_60953_ { 15 }), CookingUtility, EntityBlock {

    // The action is looked up on every access. If nothing is registered, SkillAction.empty stands
    // in, so cooking is never blocked by a missing lookup.
    private val cookingRequirements: SkillAction
        get() = SkillActions.from("cookingUtility", this) ?: SkillAction.empty

    override fun m_7892_(state: BlockState, world: Level, pos: BlockPos, entity: Entity) {
        entity.m_6469_(DamageSource.f_19305_, 1F)
    }

    // Returns true whenever the item is a recognised log, even if the requirement check or
    // cooldown stops the attempt, so the click never falls through to cooking. It returns false
    // only when there is no fire block entity or no wood kit matches.
    private fun addFuelToFire(world: Level, pos: BlockPos, player: Player, stack: ItemStack): Boolean {
        val entity = world.m_7702_(pos)
        if (entity !is BlockEntityFire) return false

        // The held item is turned into its block form so it can be matched against the wood kits.
        val block = Block.m_49814_(stack.m_41720_())
        val woodKit = ItemTinderbox.findWoodKit(block) ?: return false
        val burnAction = SkillActions.from("burn", woodKit.log) ?: return false

        if (!burnAction.checkAndNotify(player)) return true
        // The base cooldown of 40 is passed through the player's Firemaking entry, if one exists,
        // to get the wait before fuel can be added again.
        if (player.useCooldown("lastFire", player.rsmc.skills.getOrNull(Skills.FIREMAKING).getCooldown(40))) return true

        // Only the server uses up the item and completes the action. The client still returns
        // true, so both sides report SUCCESS.
        if (!world.f_46443_) {
            PlayerInventoryManager(player).consumeItem(stack, 1)
            burnAction.onComplete(player, 1.2)
        }
        return true
    }

    // The bonus is added to the rate. For example, a base of 0.5 with a bonus of 0.1 gives 0.6.
    override fun getModifiedSuccessRate(base: Double): Double = base + successBonus
    private fun cookItem(state: BlockState, world: Level, player: Player, stack: ItemStack): InteractionResult {
        if (!cookingRequirements.checkAndNotify(player)) return InteractionResult.FAIL
        // The world's random source is passed to the recipe. An item with no cooking recipe gives
        // FAIL.
        return CookingRecipes.getRecipe(stack.m_41720_())?.useRecipe(player, state, world.f_46441_, stack) ?: InteractionResult.FAIL
    }

    override fun m_6227_(
        state: BlockState, world: Level, pos: BlockPos,
        player: Player, hand: InteractionHand, hit: BlockHitResult
    ): InteractionResult {
        val stack = player.m_21120_(hand)
        if (addFuelToFire(world, pos, player, stack)) return InteractionResult.SUCCESS
        return cookItem(state, world, player, stack)
    }

    override fun m_7100_(stateIn: BlockState, worldIn: Level, pos: BlockPos, rand: Random) {
        doParticles.animateTick(stateIn, worldIn, pos, rand)
    }

    override fun m_5940_(state: BlockState, world: BlockGetter, pos: BlockPos, context: CollisionContext): VoxelShape {
        return SHAPE
    }

    override fun m_7381_(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        return listOf(Items.f_42414_.stack)
    }

    override fun m_142194_(pos: BlockPos, state: BlockState): BlockEntity {
        val blockEntity = BlockEntityFire(pos, state)
        // Each new block entity starts with this block's burnTime, so different fire blocks burn
        // for different lengths of time.
        blockEntity.startBurning(burnTime)
        return blockEntity
    }

    override fun <T : BlockEntity?> m_142354_(
        world: Level,
        state: BlockState,
        type: BlockEntityType<T>
    ): BlockEntityTicker<T> {
        // The type argument is ignored: the fire's ticker is chosen by side alone, and the
        // unchecked casts make it fit the requested generic type.
        return if (world.f_46443_) BlockEntityFire.ClientTicker as BlockEntityTicker<T> else BlockEntityFire.ServerTicker as BlockEntityTicker<T>
    }

    companion object {
        /**
         * Block.box takes pixel units, so this is a full-width slab 3 pixels (3/16 of a block)
         * high.
         */
        private val SHAPE = m_49796_(0.0, 0.0, 0.0, 16.0, 3.0, 16.0)
    }
}
