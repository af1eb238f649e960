/*
 * Fishing rod item that traces the player's view, hitting only source fluid blocks, and looks up
 * catches for the hit position and the rod. Checks run in a fixed order, each returning early:
 * block hit, any catches, catches the player may access, a free slot, then the catch cooldown.
 * Drop effectiveness comes from the fishing level and an equipment bonus. A cancellable
 * CatchFishEvent sets the number of table rolls and the next cooldown. Only the server rolls the
 * table and adds the drops to the inventory.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getCooldown
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTable
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.event.skill.CatchFishEvent
import com.teltavel.rsmc.recipe.fishing.FishingRecipes
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.getCooldown
import com.teltavel.rsmc.skill.combat.CombatCalculator
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ClipContext
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.phys.HitResult
import net.minecraftforge.common.MinecraftForge
import kotlin.math.max
import kotlin.math.pow

class ItemFishingBase(properties: Properties) : Item(properties) {

    override fun use(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val rod = player.getItemInHand(hand)
        val trace = getPlayerPOVHitResult(world, player, ClipContext.Fluid.SOURCE_ONLY)

        // Missing a block fails with no message.
        if (trace.type != HitResult.Type.BLOCK) return rod.fail

        val pos = trace.blockPos

        val catches = FishingRecipes.getCatchesFor(world, pos, rod).ifEmpty {
            return sendFailureMessage(player, rod, "info.fishing.cant_use_here", world)
        }

        val skill = getRsmc(player).skills.getOrNull(Skills.FISHING)
        val level = skill?.effectiveLevel ?: 0
        // Effectiveness is level/200 times 1.01^bonus: level 100 with bonus 10 gives 0.5 × ~1.105
        // ≈ 0.55. The max keeps a negative product from reaching the drop context.
        val skillEffectiveness = level / 200f
        val itemEffectiveness = 1.01.pow(
            CombatCalculator.getStatBonus(player, Skills.FISHING as EquipmentStat, false)
        ).toFloat()
        val effectiveness = max(skillEffectiveness * itemEffectiveness, 0f)
        val context = DropTableContext.create(
            player,
            effectiveness,
            DropSource.RESOURCE
        )

        // Catches that exist but fail their requirements get a different message from "can't use
        // here", and only their outputs feed the table.
        val canCatch = catches.filter { it.requirements.canAccess(player) }.ifEmpty {
            return sendFailureMessage(player, rod, "info.fishing.cant_catch_here", world)
        }.map { it.output }

        val manager = PlayerInventoryManager(player)
        // One free slot is required before any roll.
        if (!manager.hasEmptySlots) return sendFailureMessage(
            player,
            rod,
            "info.inventory.full",
            world
        )

        // the event is only fired while the catch cooldown has run out; a cancelled event yields null
        val now = player.level.gameTime
        // The cooldown is stored as an absolute game time, and no event fires while it lies ahead.
        // Attempts are level/50 + 1, so level 99 gives 2. Listeners may change attempts and
        // cooldown, and the stored cooldown uses the event's value.
        val fishEvent = (if (getCooldown(player, "lastFishCatch") > now) null else {
            CatchFishEvent(
                player,
                (level / 50) + 1,
                getCooldown(skill, 80)
            ).takeUnless { MinecraftForge.EVENT_BUS.post(it) }
                ?.also { setCooldown(player, "lastFishCatch", now + it.cooldown) }
        }) ?: return rod.fail

        // The cooldown is written before this split, on whichever side runs the method.
        if (world.isClientSide) {
            return rod.success
        }
        // The table holds only the accessible outputs and is rolled fishEvent.attempts times.
        val drop = DropTable(canCatch)
            .drops(fishEvent.attempts)

        // A null result from getDrops counts as no drops and produces the failure message.
        val drops = DropTables.getDrops(context, drop) ?: emptyList()
        if (drops.isEmpty()) {
            return sendFailureMessage(player, rod, "info.fishing.failure")
        }

        drops.forEach { manager.addItem(it) }

        return rod.success
    }

}
