package com.teltavel.rsmc.item

import com.teltavel.rsmc.magic.potion.PotionEffects
import com.teltavel.rsmc.util.getStringOrNull
import com.teltavel.rsmc.util.plusAssign
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ItemLike

// A vial with [doses] doses of a brewed potion: tags effectName, color, staticPotency, dynamicPotency and the ids of its ingredients under [keys]
class ItemPotion(properties: Properties, val doses: Int) : Item(properties) {
    // The ingredient's effect, in its colour; the liquid and the herb add their potency
    fun makePotion(liquid: ItemStack, herb: ItemStack, ingredient: ItemStack): ItemStack {
        val ingredientData = ingredient.getIngredient()
        val liquidData = liquid.getLiquid()
        val herbData = herb.getHerb()
        return makePotion(
            ingredientData?.effectName ?: "",
            ingredientData?.color ?: 0xFFFFFF,
            (liquidData?.staticPotency ?: 0) + (herbData?.staticPotency ?: 0),
            (liquidData?.dynamicPotency ?: 0.0) + (herbData?.dynamicPotency ?: 0.0)
        ).also { potion ->
            val tag = potion.m_41784_()
            keys.zip(listOf(liquid, herb, ingredient)).forEach { (key, stack) ->
                tag.plusAssign(key, stack.m_41720_().registryName.toString())
            }
        }
    }

    fun makePotion(liquid: ItemLike, herb: ItemLike, ingredient: ItemLike): ItemStack =
        makePotion(liquid.stack, herb.stack, ingredient.stack)

    fun makePotion(effect: String, color: Int, staticPotency: Int, dynamicPotency: Double): ItemStack =
        stack(block = ItemPotionMakePotionClosure(effect, color, staticPotency, dynamicPotency))

    override fun m_7626_(stack: ItemStack): Component {
        val effect = stack.m_41783_()?.getStringOrNull("effectName") ?: return super.m_7626_(stack)
        return TranslatableComponent("item.rsmc.potion", PotionEffects[effect]?.displayName ?: effect, doses)
    }

    companion object {
        val keys = listOf("liquid", "herb", "ingredient")
    }
}
