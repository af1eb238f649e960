/*
 * Fruit item that juices itself on use. It first checks the "juice" skill action and requires a
 * vial of water in the inventory. It then fires a cooldown-gated, cancellable JuiceFruitEvent
 * carrying the fruit, water and liquid stacks and a maximum amount. On the server it converts as
 * many fruit and water pairs as allowed into liquid. Listeners may replace the event's stacks, and
 * the counts are set from the inventory afterwards.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getCooldown
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.event.skill.JuiceFruitEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.FruitItemKit
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.getCooldown
import com.teltavel.rsmc.skill.action.SkillAction
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.common.MinecraftForge
import kotlin.math.min

class ItemFruit(properties: Properties, private val fruitKit: FruitItemKit) : Item(properties) {

    /**
     * Looked up on each access; an item with no "juice" action gets SkillAction.empty.
     */
    private val juiceAction get() = SkillActions.from("juice", this) ?: SkillAction.empty

    override fun use(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.getItemInHand(hand)

        // check if the player can access the juice action for this item
        if (!juiceAction.checkAndNotify(player)) return stack.fail

        // check if players has vial of water
        val inv = PlayerInventoryManager(player)
        val vial = ItemLibrary.vialOfWater.get().getStack()
        if (!inv.hasItem(vial)) {
            return sendFailureMessage(player, stack, "info.fruit.need_water", world)
        }

        //fire event, only once the juice cooldown has run out
        val now = player.level.gameTime
        // The cooldown key "lastFruitJuice" holds an absolute game time. The amount is 1 +
        // herblore level/10, so level 35 allows 4.
        val juiceEvent = (if (getCooldown(player, "lastFruitJuice") > now) null else {
            val herblore = getRsmc(player).skills.getOrNull(Skills.HERBLORE)
            val fruit = fruitKit.harvest.getStack()
            JuiceFruitEvent(
                player,
                fruit,
                vial,
                fruitKit.liquid.getStack(),
                1 + (herblore?.effectiveLevel ?: 0) / 10,
                getCooldown(herblore, 40)
            ).takeUnless { MinecraftForge.EVENT_BUS.post(it) }
                ?.also { setCooldown(player, "lastFruitJuice", now + it.cooldown) }
        }) ?: return stack.fail

        if (!world.isClientSide) {
            // Bounded by the event's fruit and water held and by the event's amount: 7 fruit, 3
            // vials and amount 4 give 3.
            val amount = min(inv.getCount(juiceEvent.fruit), inv.getCount(juiceEvent.water))
            val trueAmount = min(amount, juiceEvent.amount)
            // trueAmount can be 0 when the inventory holds none of the event's fruit, since that
            // stack comes from the kit's harvest and not from the held stack.
            juiceAction.onComplete(player, trueAmount)
            // The counts are set on the event's stacks so that adding and consuming move exactly
            // trueAmount of each.
            juiceEvent.result.count = trueAmount
            juiceEvent.fruit.count = trueAmount
            juiceEvent.water.count = trueAmount

            inv.addItem(juiceEvent.result)
            inv.consumeItem(juiceEvent.water)
            inv.consumeItem(juiceEvent.fruit)

        }
        return stack.success
    }

}
