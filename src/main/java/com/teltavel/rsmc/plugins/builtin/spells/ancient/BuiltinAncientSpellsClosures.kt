/*
 * Builds the pieces of the ancient spellbook: a setup closure that registers the book, rune-cost
 * closures, and factories that turn a power and a model into a spell script. Rush and blitz
 * factories produce a Missile, and burst and barrage factories produce a MultiAttack. Within each
 * group, the objects suffixed 2, 3 and 5 have identical bodies, so the suffix alone changes
 * nothing about the script that is built.
 */
package com.teltavel.rsmc.plugins.builtin.spells.ancient

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.magic.spellbook.SpellBook
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import com.teltavel.rsmc.plugins.builtin.spells.ancient.scripts.MultiAttack
import com.teltavel.rsmc.plugins.builtin.spells.standard.scripts.Missile
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.item.ItemStack

internal object BuiltinAncientSpellsSetupClosure : (SpellBooks, Map<String, Any>) -> Unit {
    /**
     * Options are ignored, and the book starts with an empty list. Assigning under "ancient"
     * replaces any book already stored there.
     */
    override fun invoke(books: SpellBooks, options: Map<String, Any>) {
        books["ancient"] = SpellBook("ancient", TextComponent("Ancient"), 1, listOf())
    }
}

/**
 * Fits the () -> Array<ItemStack> shape of SpellType.runes and SpellDelivery.runes; the fire and
 * air runes are looked up on each call, not when the object is created.
 */
internal object BuiltinAncientSpellsSmokeClosure : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> = arrayOf(stack(ItemLibrary.Rune.fire.rune, 1), stack(ItemLibrary.Rune.air.rune, 1))
}

/**
 * Costs one air rune and one soul rune, built on every call.
 */
internal object BuiltinAncientSpellsShadowClosure : () -> Array<ItemStack> {
    override fun invoke(): Array<ItemStack> = arrayOf(stack(ItemLibrary.Rune.air.rune, 1), stack(ItemLibrary.Rune.soul.rune, 1))
}

// Rush and blitz hit one target, burst and barrage the ones around it too
internal object BuiltinAncientSpellsRushClosure2 : (Float, String) -> SpellScript {
    /**
     * Power becomes Missile's base damage and model its damage type, following the same parameter
     * order that MultiAttack's constructor passes on.
     */
    override fun invoke(power: Float, model: String): SpellScript = Missile(power, model)
}

internal object BuiltinAncientSpellsRushClosure3 : (Float, String) -> SpellScript {
    override fun invoke(power: Float, model: String): SpellScript = Missile(power, model)
}

internal object BuiltinAncientSpellsRushClosure5 : (Float, String) -> SpellScript {
    override fun invoke(power: Float, model: String): SpellScript = Missile(power, model)
}

internal object BuiltinAncientSpellsBlitzClosure2 : (Float, String) -> SpellScript {
    override fun invoke(power: Float, model: String): SpellScript = Missile(power, model)
}

internal object BuiltinAncientSpellsBlitzClosure3 : (Float, String) -> SpellScript {
    override fun invoke(power: Float, model: String): SpellScript = Missile(power, model)
}

internal object BuiltinAncientSpellsBlitzClosure5 : (Float, String) -> SpellScript {
    override fun invoke(power: Float, model: String): SpellScript = Missile(power, model)
}

/**
 * MultiAttack takes the same power and model. After each combat hit, it also damages every other
 * living entity within 1.5 blocks of the target's box, skipping the caster.
 */
internal object BuiltinAncientSpellsBurstClosure2 : (Float, String) -> SpellScript {
    override fun invoke(power: Float, model: String): SpellScript = MultiAttack(power, model)
}

internal object BuiltinAncientSpellsBurstClosure3 : (Float, String) -> SpellScript {
    override fun invoke(power: Float, model: String): SpellScript = MultiAttack(power, model)
}

internal object BuiltinAncientSpellsBurstClosure5 : (Float, String) -> SpellScript {
    override fun invoke(power: Float, model: String): SpellScript = MultiAttack(power, model)
}

internal object BuiltinAncientSpellsBarrageClosure2 : (Float, String) -> SpellScript {
    override fun invoke(power: Float, model: String): SpellScript = MultiAttack(power, model)
}

internal object BuiltinAncientSpellsBarrageClosure3 : (Float, String) -> SpellScript {
    override fun invoke(power: Float, model: String): SpellScript = MultiAttack(power, model)
}

internal object BuiltinAncientSpellsBarrageClosure5 : (Float, String) -> SpellScript {
    override fun invoke(power: Float, model: String): SpellScript = MultiAttack(power, model)
}
