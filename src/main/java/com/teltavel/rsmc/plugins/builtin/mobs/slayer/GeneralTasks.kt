/*
 * Registers three general slayer tasks, demons, dragons and undead, in the builtin slayer task
 * registry under lowercase string keys. Each task is built with SlayerTask.anyVariant from a
 * display name, an item stack and a list of entity types. The demon and dragon lists are resolved
 * from EntityLibrary entries, while the undead list names Minecraft EntityType constants directly.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.slayer

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import net.minecraft.world.entity.EntityType

class GeneralTasks : BuiltinPlugin {
    override fun setup() {
        // The dragons list concatenates all entity types of every chromatic dragon, gathered with
        // flatMap, with one entity type per metal dragon, gathered with map, so the task covers
        // both dragon groups in one list.
        SlayerTasks.builtin {
            set("demons",
                SlayerTask.anyVariant("Demons", ItemLibrary.smallAshes.get().stack, listOf(
                    EntityLibrary.lesserDemon,
                    EntityLibrary.greaterDemon,
                    EntityLibrary.blackDemon,
                    EntityLibrary.bloodveld,
                    EntityLibrary.abyssalDemon).map { it.entityType.get() }))

            set("dragons",
                SlayerTask.anyVariant(
                    "Dragons",
                    ItemLibrary.largeBones.get().stack,
                    EntityLibrary.ChromaticDragons.all.flatMap { it.entityTypes } + EntityLibrary.MetalDragons.all.map { it.entityType.get() }))

            set("undead",
                SlayerTask.anyVariant("Undead",
                    ItemLibrary.bloodMedallion.get().stack,
                    listOf(
                        EntityType.f_20501_,
                        EntityType.f_20524_,
                        EntityType.f_20497_,
                        EntityType.f_20458_,
                        EntityType.f_20562_,
                        EntityType.f_20481_,
                        EntityType.f_20509_,
                        EntityType.f_20531_,
                        EntityType.f_20500_,
                        EntityType.f_20502_,
                        EntityType.f_20525_,
                        EntityType.f_20530_,
                        EntityType.f_20496_)))
        }
    }
}
