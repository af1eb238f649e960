/*
 * A rune altar turns rune essence held in either hand into runes of the kit it was built with. A
 * main-hand use leads to craftRunes, which checks the craft action and, on the server only, reads
 * a per-player cooldown. It then posts a cancellable BindEssenceEvent, consumes essence, posts a
 * RuneCraftEvent and adds the rune stacks to the inventory.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.data.getCooldown
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.event.skill.BindEssenceEvent
import com.teltavel.rsmc.event.skill.RuneCraftEvent
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillAction
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.getCooldown
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import kotlin.math.floor
import kotlin.math.min

import net.minecraft.core.BlockPos
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.shapes.CollisionContext
import net.minecraft.world.phys.shapes.Shapes
import net.minecraft.world.phys.shapes.VoxelShape
import net.minecraftforge.common.MinecraftForge

class BlockRuneAltar(
    properties: Properties,
    private val runeKit: RuneItemKit
) : Block(
    properties
) {
    /**
     * Both actions are looked up again on every access, falling back to the empty action when none
     * is found.
     */
    private val craftAction: SkillAction get() = SkillActions.from("craftRune", this) ?: SkillAction.empty
    private val multipleRequirement: SkillAction get() = SkillActions.from("multipleRune", this) ?: SkillAction.empty

    companion object {
        /**
         * The box reaches half a block past each horizontal edge, giving a 2x1x2 outline centred
         * on the block.
         */
        private val SHAPE = Shapes.box(
            -.5, 0.0, -.5,
            1.5, 1.0, 1.5
        )
    }

    override fun getShape(
        state: BlockState,
        world: BlockGetter,
        pos: BlockPos,
        context: CollisionContext
    ): VoxelShape =
        SHAPE

    override fun use(
        state: BlockState,
        world: Level,
        pos: BlockPos,
        player: Player,
        hand: InteractionHand,
        hit: BlockHitResult
    ): InteractionResult {
        // Only the main-hand call proceeds, so a click is handled once even when the essence sits
        // in the off hand.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS
        val essence = getActiveEssence(player)
        if (essence.item == ItemLibrary.runeEssence.get()) return craftRunes(world, player)
        return InteractionResult.PASS
    }

    private fun getActiveEssence(player: Player): ItemStack {
        val main = player.mainHandItem
        if (main.item == ItemLibrary.runeEssence.get()) return main
        val off = player.offhandItem
        if (off.item == ItemLibrary.runeEssence.get()) return off
        return main
    }

    // Averages the multiplier over all requirements; without any requirement it stays at 1.0
    private fun getBaseMultiplier(player: Player): Double {
        return multipleRequirement.requirements.takeIf { it.isNotEmpty() }?.let { requirements ->
            requirements.sumOf {
                val effectiveLevel = it.getLevel(player)
                // With level 25 and a requirement of 10, whole is floor(2.5)+1 = 3 and partial is
                // 5/10/2 = 0.25, giving 3.25.
                val whole = floor(effectiveLevel.toDouble() / it.level).toInt() + 1
                val partial = (effectiveLevel % it.level).toDouble() / it.level / 2.0
                whole + partial
            } / requirements.count()
        } ?: 1.0
    }

    private fun getAmountOfRunes(essence: Int, multiplier: Double): Int {
        return (essence * multiplier).toInt()
    }

    private fun craftRunes(world: Level, player: Player): InteractionResult {
        if (!craftAction.checkAndNotify(player)) return InteractionResult.FAIL
        if (world.isClientSide) return InteractionResult.SUCCESS
        val inv = PlayerInventoryManager(player)
        val skill = player.rsmc.skills.getOrNull(Skills.RUNECRAFTING)
        // Essence per craft rises by 2 every 10 levels, up to 32. Level 35 gives (25/10+1)*2+4 =
        // 10. Integer division truncates toward zero, so level 0 gives 4 but levels 1 to 19 give
        // 6.
        val essenceUsed = min((((skill?.effectiveLevel ?: 0) - 10) / 10 + 1) * 2 + 4, 32)
        // Cooldown between crafts, stored on the player under this key
        val lastCraft = "lastRuneCraft"
        val time = player.level.gameTime
        // The stored value is the game tick at which the cooldown ends.
        if (player.getCooldown(lastCraft) > time) return InteractionResult.FAIL
        // Listeners may change essenceUsed, multiplier and cooldown, and the rest of the craft
        // reads those values back from the event.
        val event = BindEssenceEvent(player, runeKit, essenceUsed, getBaseMultiplier(player), skill.getCooldown(80))
        if (MinecraftForge.EVENT_BUS.post(event)) return InteractionResult.FAIL
        player.setCooldown(lastCraft, time + event.cooldown)
        val essence: Item = ItemLibrary.runeEssence.get()
        // With 20 essence held and 26 requested, 20 are spent and 20 * multiplier runes are made,
        // truncated to a whole number.
        val essenceUsed1 = min(inv.getCount(BlockRuneAltarCraftRunesEssenceUsedClosure(essence)), event.essenceUsed)
        val baseRunes = getAmountOfRunes(essenceUsed1, event.multiplier)
        craftAction.onComplete(player, essenceUsed1)
        inv.consumeItem(essenceUsed1, BlockRuneAltarCraftRunesClosure(essence))
        val runeCraftEvent = RuneCraftEvent(player, runeKit, essenceUsed1, baseRunes)
        // Listeners may change amountCrafted, which sets how many rune items are added.
        post(runeCraftEvent)
        val runeItems = runeKit.rune.getStacks(runeCraftEvent.amountCrafted)
        runeItems.forEach { inv.addItem(it) }
        return InteractionResult.SUCCESS
    }
}
