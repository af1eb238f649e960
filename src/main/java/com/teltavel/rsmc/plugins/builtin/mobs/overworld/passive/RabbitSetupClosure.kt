/*
 * A function object that adds a single "rabbits" slayer task to the given SlayerTasks, matching
 * any variant of one entity type.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

/** Registers the rabbit slayer task. */
internal object RabbitSetupClosure : (SlayerTasks, Map<String, Any>) -> Unit {

    override fun invoke(tasks: SlayerTasks, properties: Map<String, Any>) {
        // This writes straight into the passed registry rather than through a builtin block.
        tasks.set("rabbits", SlayerTask.anyVariant(
            "Rabbits",
            Items.f_42649_.getStack(),
            listOf(EntityType.f_20517_)
        ))
    }

}
