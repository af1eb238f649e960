/*
 * Builds one villager pickpocket entry from its constructor values and stores it in the given
 * Pickpockets registry under the profession's key when invoked. The skill requirement is built
 * from level and xp, and the drop table is resolved from tableName. The icon supplier is called on
 * every invocation, so each registration gets whatever stack it returns at that moment.
 */
package com.teltavel.rsmc.plugins.builtin.pickpockets

import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.thieving.Pickpocket
import com.teltavel.rsmc.skill.thieving.Pickpockets
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.ItemStack

internal class BuiltinPickpocketsMakeClosure2(
    private val profession: VillagerProfession,
    private val icon: () -> ItemStack,
    private val title: Component,
    private val baseSuccess: Double,
    private val failure: Component,
    private val success: Component,
    private val tableName: String,
    private val level: Int,
    private val xp: Double
) : (Pickpockets, Map<String, Any>) -> Unit {

    override fun invoke(builtin: Pickpockets, settings: Map<String, Any>) {
        // Registered under the profession's name, targeting villagers of that profession.
        val key = profession.m_150028_()
        // Field order must match the Pickpocket constructor: key, requirements, icon, title, base
        // chance, failure and success messages, then drops.
        builtin.set(key, Pickpocket(
            Pickpocket.Key(EntityType.f_20492_, profession, null),
            SkillRequirements(BuiltinPickpocketsMakeClosure2x1(level, xp)),
            icon(),
            title,
            baseSuccess,
            failure,
            success,
            tableName.drops()
        ))
    }
}
