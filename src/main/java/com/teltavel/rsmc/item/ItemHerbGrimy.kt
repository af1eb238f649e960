/*
 * Lets a player holding grimy herbs clean a batch of them, gated by a skill action check and a
 * per-player cooldown. The handler first checks cleanAction, then posts a CleanHerbEvent that
 * listeners can cancel, saves the next allowed tick under "lastHerbClean", and swaps up to
 * event.amount grimy herbs for clean ones.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getCooldown
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.event.skill.CleanHerbEvent
import com.teltavel.rsmc.library.kit.HerbItemKit
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillAction
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.skill.getCooldown
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.common.MinecraftForge

class ItemHerbGrimy(props: Item.Properties, val herb: HerbItemKit) : Item(props) {
    /**
     * Looked up again on every access, falling back to SkillAction.empty when no "clean" action
     * exists for this item.
     */
    private val cleanAction: SkillAction
        get() = SkillActions.from("clean", this) ?: SkillAction.empty

    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)

        if (!cleanAction.checkAndNotify(player))
            return stack.fail

        // The clean event is only fired once the entity's cooldown has passed; a posted event restarts it
        val now = player.f_19853_.m_46467_()
        // The stored value is the earliest tick at which cleaning is allowed again; while it is
        // still ahead of now, no event is posted.
        val event = if (player.getCooldown("lastHerbClean") > now) null else {
            val skill = player.rsmc.skills.getOrNull(Skills.HERBLORE)
            // One extra herb per ten effective Herblore levels: no skill or level 0 gives 1, level
            // 37 gives 1 + 3 = 4.
            val amount = 1 + (skill?.effectiveLevel ?: 0) / 10
            val cleanEvent = CleanHerbEvent(player, herb.harvest.stack, herb.clean.stack, amount, skill.getCooldown(40))
            // A cancelled event fails the use without starting the cooldown.
            if (MinecraftForge.EVENT_BUS.post(cleanEvent)) null
            else {
                // The cooldown is read from the event after listeners have handled it.
                player.setCooldown("lastHerbClean", now + cleanEvent.cooldown)
                cleanEvent
            }
        } ?: return stack.fail

        if (!world.f_46443_) {
            val inv =  PlayerInventoryManager(player)
            // Caps the batch at the grimy herbs actually held: holding 2 with amount 4 cleans 2.
            val trueAmount = inv.getCount(event.grimyHerb).coerceAtMost(event.amount)
            cleanAction.onComplete(player, trueAmount)
            // Both event stacks are set to the same count before the inventory calls, so clean
            // herbs are added one for one with the grimy herbs consumed.
            event.grimyHerb.m_41764_(trueAmount)
            event.cleanHerb.m_41764_(trueAmount)
            inv.addItem(event.cleanHerb)
            inv.consumeItem(event.grimyHerb)
        }

        return stack.success
    }
}
