/*
 * Wraps the global DropTables registry for one mob, holding the names of its primary and secondary
 * tables and forwarding get, set and builder calls to DropTables. The builder invoke runs the
 * caller's definitions, then fills whichever of the two tables is still unset with EMPTY_DROP.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.EMPTY_DROP
import com.teltavel.rsmc.plugins.api.data.invoke
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ItemLike

data class BasicDrops(val primary: String, val secondary: String) {

    /**
     * For example, name "cow" gives primary "mob.cow100" and secondary "mob.cow".
     */
    constructor(name: String) : this("mob.${name}100", "mob.$name")


    // Callers write the block with this BasicDrops as receiver (this[primary], secondary {}), so the tables are also reached from it
    operator fun invoke(block: BasicDrops.(DropTables) -> Unit) = DropTables {
        // The caller's block runs first, so the EMPTY_DROP fallbacks below only apply to tables it
        // left unset.
        block(this@BasicDrops, this)

        if (get(primary) == null) {
            set(primary, EMPTY_DROP)
        }

        if (get(secondary) == null) {
            set(secondary, EMPTY_DROP)
        }
    }

    operator fun get(name: String) = DropTables[name]

    operator fun set(name: String, drop: Drop) = DropTables.set(name, drop)

    operator fun set(name: String, drops: List<Drop>) = DropTables.set(name, drops)

    operator fun set(name: String, item: ItemStack) = DropTables.set(name, item)

    operator fun set(name: String, item: ItemLike) = DropTables.set(name, item)

    operator fun set(name: String, table: String) = DropTables.set(name, table)

    /**
     * These member extensions compile to the same JVM signatures as the operator set overloads
     * above, so they need distinct JVM names.
     */
    @JvmName("setOf2")
    infix fun String.set(drop: Drop) = DropTables.set(this, drop)

    @JvmName("setOf")
    infix fun String.set(item: ItemStack) = DropTables.set(this, item)

    operator fun invoke(name: String, block: DropTables.Builder.() -> Unit) = DropTables(name, block)

    /**
     * This also compiles to the same JVM signature as invoke(name, block) above.
     */
    @JvmName("invokeOf")
    operator fun String.invoke(block: DropTables.Builder.() -> Unit) = DropTables(this, block)
}
