/*
 * Potion item holding a fixed number of doses. makePotion builds a stack from a liquid, a herb and
 * an ingredient: the effect and colour come from the ingredient, and the two potencies are summed.
 * Drinking the potion, or using it on a block, reads a PotionEffectInstance back from the stack
 * and hands it to the effect. A successful use swaps the held stack, through useDose, for the
 * potion with one dose fewer or an empty vial.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.potion.PotionEffectContext
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionEffects
import com.teltavel.rsmc.scripts.BooleanMessage
import com.teltavel.rsmc.util.getStringOrNull
import com.teltavel.rsmc.util.plusAssign
import net.minecraft.Util
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.Level

// A vial with [doses] doses of a brewed potion: tags effectName, color, staticPotency, dynamicPotency and the ids of its ingredients under [keys]
class ItemPotion(properties: Properties, val doses: Int) : Item(properties) {
    // The ingredient's effect, in its colour; the liquid and the herb add their potency
    fun makePotion(liquid: ItemStack, herb: ItemStack, ingredient: ItemStack): ItemStack {
        val ingredientData = ingredient.getIngredient()
        val liquidData = liquid.getLiquid()
        val herbData = herb.getHerb()
        // Missing data falls back to defaults, and potencies add: a liquid with static potency 2
        // and a herb with 3 give 5, while an item with no liquid or herb data adds 0.
        return makePotion(
            ingredientData?.effectName ?: "",
            ingredientData?.color ?: 0xFFFFFF,
            (liquidData?.staticPotency ?: 0) + (herbData?.staticPotency ?: 0),
            (liquidData?.dynamicPotency ?: 0.0) + (herbData?.dynamicPotency ?: 0.0)
        ).also { potion ->
            val tag = potion.m_41784_()
            // keys is in the same order as the stack list, so the liquid, herb and ingredient
            // registry names each go under their own key.
            keys.zip(listOf(liquid, herb, ingredient)).forEach { (key, stack) ->
                tag.plusAssign(key, stack.m_41720_().registryName.toString())
            }
        }
    }

    fun makePotion(liquid: ItemLike, herb: ItemLike, ingredient: ItemLike): ItemStack =
        makePotion(liquid.stack, herb.stack, ingredient.stack)

    fun makePotion(effect: String, color: Int, staticPotency: Int, dynamicPotency: Double): ItemStack =
        stack(block = ItemPotionMakePotionClosure(effect, color, staticPotency, dynamicPotency))

    // Drinking applies the potion's effect
    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)
        // A stack from which no effect instance can be read behaves like a plain item.
        val instance = PotionEffectInstance.fromStack(stack) ?: return super.m_7203_(world, player, hand)
        if (world.f_46443_) return stack.success
        // A missing effect or a null result from onConsumed fails without using a dose.
        val result = instance.effect?.onConsumed(PotionEffectContext(player, instance, world)) ?: return stack.fail
        // The success result wraps the hand's new item, because useDose has already replaced the
        // stack.
        return if (useDose(player, hand, stack, result)) player.m_21120_(hand).success else stack.fail
    }

    // Using it on a block applies the effect there (a plant potion on a crop)
    override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult {
        val player = context.m_43723_() ?: return InteractionResult.PASS
        val instance = PotionEffectInstance.fromStack(stack) ?: return InteractionResult.PASS
        if (context.m_43725_().f_46443_) return InteractionResult.SUCCESS
        // A missing effect or result returns PASS, while a use the effect refuses returns FAIL.
        val result = instance.effect?.onUse(PotionEffectContext(player, instance, context.m_43725_()), context.m_8083_()) ?: return InteractionResult.PASS
        return if (useDose(player, context.m_43724_(), stack, result)) InteractionResult.SUCCESS else InteractionResult.FAIL
    }

    // Tells the effect's message; on success one dose is used, the last one leaving an empty vial
    private fun useDose(player: Player, hand: InteractionHand, stack: ItemStack, result: BooleanMessage): Boolean {
        // The message is sent whether or not the effect succeeded.
        result.message?.let { player.m_6352_(it, Util.f_137441_) }
        if (!result.success) return false
        // A potion with d doses looks up ItemLibrary.Potion[d - 2], so 4 doses gives index 2, and
        // the tag is carried over; when the lookup gives nothing, an empty vial is used instead.
        val rest = ItemLibrary.Potion[doses - 2]?.stack?.also { it.m_41751_(stack.m_41783_()?.m_6426_()) } ?: ItemLibrary.emptyVial.get().stack
        // rest goes to the hand through m_21008_, replacing the used stack.
        player.m_21008_(hand, rest)
        return true
    }

    override fun m_7626_(stack: ItemStack): Component {
        val effect = stack.m_41783_()?.getStringOrNull("effectName") ?: return super.m_7626_(stack)
        // The first argument is the effect's display name, or the raw name when PotionEffects
        // lacks it; the second is the dose count.
        return TranslatableComponent("item.rsmc.potion", PotionEffects[effect]?.displayName ?: effect, doses)
    }

    companion object {
        val keys = listOf("liquid", "herb", "ingredient")
    }
}
