/*
 * Stores loaded Pickpocket entries by name and adds an index by Key. The index is built in
 * postLoad from the loaded entries and emptied in clearExtra, so getByKey finds nothing until
 * postLoad has run.
 */
package com.teltavel.rsmc.skill.thieving

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.skill.Skills
import java.util.HashMap

object Pickpockets: DataManager<Pickpocket>(Pickpocket.Def::class) {

    private val byKey = HashMap<Pickpocket.Key, Pickpocket>()

    /* Get by key */
    fun getByKey(key: Pickpocket.Key) = byKey[key]

    /* Requires drop tables and skills to load first */
    override val dependencies: List<DataManager<out PluginObject>> = listOf(
        DropTables,
        Skills
    )

    override fun clearExtra() {
        byKey.clear()
    }

    override fun postLoad() {
        // If two entries have equal Keys, the one later in getAllItems replaces the earlier one in
        // the index.
        byKey.putAll(getAllItems().map { it.key to it })
    }
}
