/*
 * Registers herblore ingredients, pairing each item with a packed RGB colour and the string key of
 * the potion effect it adds. Two fixed entries come first, then the fruit, crop and berry kits
 * from ItemLibrary, each passed through a small helper that takes the kit's harvest item and
 * colour. Effect keys are either literal ids such as "antipoison" or a skill's name, matching the
 * keys that BuiltinPotionsSetupClosure2 registers.
 */
package com.teltavel.rsmc.plugins.builtin.potions

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.BerryItemKit
import com.teltavel.rsmc.library.kit.CropItemKit
import com.teltavel.rsmc.library.kit.FruitItemKit
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.herblore.data.Ingredients
import net.minecraft.world.item.Item
import net.minecraft.world.item.Items
import java.awt.Color

object BuiltinPotionsSetupClosure: (Ingredients, Map<String, Any>) -> Unit {
    /**
     * Fruit kits carry a colour scheme, so only its primary colour is passed on, and the harvest
     * must be an Item at runtime or the cast throws ClassCastException.
     */
    private fun Ingredients.addFruit(kit: FruitItemKit, effect: String?) {
        add(kit.harvest as Item, kit.color.primary, effect)
    }

    private fun Ingredients.addCrop(kit: CropItemKit, effect: String?) {
        add(kit.harvest, kit.color, effect)
    }

    private fun Ingredients.addBerry(kit: BerryItemKit, effect: String?) {
        add(kit.harvest, kit.color, effect)
    }

    override fun invoke(ingredients: Ingredients, options: Map<String, Any>) {
        // Color.decode parses the hex string and .rgb gives the packed ARGB int with alpha set to
        // 255.
        ingredients.add(ItemLibrary.emptyBirdNest.get(), Color.decode("#69492E").rgb, "growPlant")
        ingredients.add(Items.f_42591_, Color.decode("#9D1E2D").rgb, "antipoison")

        // Fruit

        ItemLibrary.Fruit.also {
            // The safe call gives a null effect key whenever that Skills entry is null.
            ingredients.addFruit(it.apple, Skills.COOKING?.name)
            ingredients.addFruit(it.banana, Skills.RANGED?.name)
            ingredients.addFruit(it.orange, Skills.FLETCHING?.name)
            ingredients.addFruit(it.cherry, Skills.ATTACK?.name)
            ingredients.addFruit(it.curry, Skills.FARMING?.name)
            ingredients.addFruit(it.pineapple, Skills.FISHING?.name)
            ingredients.addFruit(it.papaya, Skills.AGILITY?.name)
            ingredients.addFruit(it.coconut, Skills.SLAYER?.name)
        }

        // Crop

        ItemLibrary.Crop.also {
            ingredients.addCrop(it.flax, Skills.CRAFTING?.name)
            ingredients.addCrop(it.cabbage, Skills.WOODCUTTING?.name)
            ingredients.addCrop(it.tomato, Skills.SMITHING?.name)
            ingredients.addCrop(it.sweetcorn, Skills.FIREMAKING?.name)
            ingredients.addCrop(it.limpwurt, Skills.STRENGTH?.name)
            // Strawberry and snapegrass use literal restore ids rather than skill names, and these
            // must match the keys added in BuiltinPotionsSetupClosure2.
            ingredients.addCrop(it.strawberry, "restoreStamina")
            ingredients.addCrop(it.snapegrass, "restorePrayer")
        }

        // Berry

        ItemLibrary.Berry.also {
            ingredients.addBerry(it.redberry, "restoreHealth")
            ingredients.addBerry(it.cadavaberry, Skills.MINING?.name)
            ingredients.addBerry(it.dwellberry, Skills.CONSTRUCTION?.name)
            ingredients.addBerry(it.jangerberry, Skills.RUNECRAFTING?.name)
            ingredients.addBerry(it.whiteberry, Skills.DEFENCE?.name)
            ingredients.addBerry(it.poisonivy, Skills.HUNTER?.name)
            ingredients.addBerry(it.blueberry, Skills.MAGIC?.name)
            ingredients.addBerry(it.blackberry, Skills.THIEVING?.name)
        }
    }
}
