/*
 * Sets up the black dragon's mob variants, its dragon task and its drop tables inside setup().
 * babyDragon and the adult entityType block register two variants under MobVariants, and each
 * variant gets its own BasicDrops from the companion. dragonTask then links black to black leather
 * with 80. DropTables registration is handed to a closure object built from black.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.dragons.chromatic

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.BuiltinPlugin
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.BasicDrops
import com.teltavel.rsmc.plugins.builtin.mobs.asd
import com.teltavel.rsmc.plugins.builtin.mobs.babyDragon
import com.teltavel.rsmc.plugins.builtin.mobs.dragonTask
import com.teltavel.rsmc.plugins.builtin.mobs.setDragon
import com.teltavel.rsmc.skill.Skills

class BlackDragon : BuiltinPlugin {
    override fun setup() {
        val black = EntityLibrary.ChromaticDragons.black

        builtin(MobVariants) {
            babyDragon(black, 70, babyDrops)

            // Adult variant, registered under the entity type's id
            black.adult.entityType {
                skills {
                    asd(200)
                    // Each += line in the skills block gives the adult that skill amount, next to
                    // asd(200).
                    Skills.CONSTITUTION += 190
                    Skills.MAGIC += 100
                }
                setDragon(adultDrops)
                // Adds the table with id "clue.hard" on top of the adultDrops handed to setDragon.
                drop("clue.hard")
            }
        }

        dragonTask(black, ItemLibrary.Leather.black, 80)

        builtin(DropTables, BlackDragonSetupClosure1x2(black))
    }

    companion object {
        /**
         * Kept in the companion, so every setup run reuses these two BasicDrops instances.
         */
        val adultDrops = BasicDrops("black_dragon")
        val babyDrops = BasicDrops("baby_black_dragon")
    }
}
