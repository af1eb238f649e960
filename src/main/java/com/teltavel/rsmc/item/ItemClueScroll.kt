/*
 * Clue scroll item whose difficulty tag decides which clues it can hold. The creative tab gets one
 * scroll per difficulty. Right-click, use on a block and use on an entity all go through solve,
 * each passing its own ClueScript check, and they report success or failure from its result. The
 * first use only assigns a clue; a later use that satisfies the clue swaps the scroll for a casket
 * of the same difficulty.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.treasuretrails.ClueDifficulties
import com.teltavel.rsmc.treasuretrails.ClueScript
import com.teltavel.rsmc.treasuretrails.Clues
import com.teltavel.rsmc.util.getStringOrNull
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.teltavel.rsmc.util.plusAssign
import net.minecraft.core.NonNullList
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level

// A clue scroll of a difficulty (tag "difficulty", as the clue drop tables write it)
class ItemClueScroll(properties: Properties) : Item(properties) {
    override fun m_6787_(group: CreativeModeTab, items: NonNullList<ItemStack>) {
        if (!m_41389_(group)) return
        // One scroll per name in difficulties, six in all, each with only its difficulty tag set.
        difficulties.forEach { difficulty -> items.add(stack { plusAssign("difficulty", difficulty) }) }
    }

    override fun m_7626_(stack: ItemStack): Component {
        // Without a difficulty the name comes from super; otherwise the difficulty is appended to
        // the key from m_5671_, so an easy scroll uses "<key>.easy".
        val difficulty = stack.m_41783_()?.getStringOrNull("difficulty") ?: return super.m_7626_(stack)
        return TranslatableComponent("${m_5671_(stack)}.$difficulty")
    }

    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)
        return if (solve(stack, player) { it.check(player, stack, world) }) stack.success else stack.fail
    }

    override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult {
        val player = context.m_43723_() ?: return InteractionResult.PASS
        return result(solve(stack, player) { it.useOnBlock(player, stack, context.m_43725_(), context.m_8083_()) })
    }

    override fun m_6880_(stack: ItemStack, player: Player, target: LivingEntity, hand: InteractionHand): InteractionResult =
        result(solve(stack, player) { it.useOnEntity(player, stack, player.f_19853_, target) })

    private fun result(done: Boolean) = if (done) InteractionResult.SUCCESS else InteractionResult.FAIL

    // A scroll without a clue gets one of its difficulty; one whose clue's script answers yes turns into a casket of that difficulty
    private fun solve(stack: ItemStack, player: Player, answer: (ClueScript) -> Boolean): Boolean {
        val tag = stack.m_41783_() ?: return false
        val difficulty = tag.getStringOrNull("difficulty")?.let { ClueDifficulties[it] } ?: return false
        // When the level's f_46443_ is set, solve reports true without touching the tag or the
        // inventory.
        if (player.f_19853_.f_46443_) return true
        val clue = tag.getStringOrNull("clue")?.let { Clues[it] } ?: run {
            val clue = Clues.getRandomForDifficulty(player.m_21187_(), difficulty) ?: return false
            // The clue is saved by its key, found by identity among Clues' entries; the use ends
            // here, so assigning a clue never also completes it.
            tag.plusAssign("clue", Clues.entries.entries.first { it.value === clue }.key)
            return true
        }
        // A clue with no script completes on any use; only an explicit false from the script stops
        // it.
        if (clue.script?.let(answer) == false) return false
        val inventory = PlayerInventoryManager(player)
        // One scroll is used up and a casket tagged with the difficulty's name is added to the
        // inventory.
        inventory.consumeItem(stack, 1)
        inventory.addItem(ItemLibrary.casket.get().stack { plusAssign("casket", difficulty.name) })
        return true
    }

    companion object {
        val difficulties = listOf("beginner", "easy", "medium", "hard", "elite", "master")
    }
}
