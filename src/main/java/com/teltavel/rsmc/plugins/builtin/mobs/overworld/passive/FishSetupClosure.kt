/*
 * A singleton callable of type (SlayerTasks, Map<String, Any>) -> Unit; invoking it stores a
 * "fish" task, shown as "Fish" with a vanilla item stack as its icon, on the registry passed in.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.overworld.passive

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.Items

// Registers one slayer task covering every fish-like mob type.
internal object FishSetupClosure : (SlayerTasks, Map<String, Any>) -> Unit {
    override fun invoke(tasks: SlayerTasks, properties: Map<String, Any>) {
        // All eight entity types share this one task.
        tasks.set("fish", SlayerTask.anyVariant("Fish", Items.f_42527_.stack, listOf(
            EntityType.f_20556_,
            EntityType.f_20519_,
            EntityType.f_20480_,
            EntityType.f_147034_,
            EntityType.f_20516_,
            EntityType.f_20489_,
            EntityType.f_20455_,
            EntityType.f_20563_
        )))
    }
}
