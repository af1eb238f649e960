/*
 * Registers and rolls named drops. The set and invoke operators turn items, lists, table names,
 * blocks and builder blocks into one Drop stored under a string key, while getDrops and getResult
 * roll a drop in a DropTableContext. The Builder gathers weighted drops and generator scripts and
 * freezes them into a DropTable.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.droptable.provider.DropResult
import com.teltavel.rsmc.event.CleanDropsEvent
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.Weighted
import com.teltavel.rsmc.util.getRandomItem
import com.teltavel.rsmc.util.sendDiscordMessage
import kotlin.random.asKotlinRandom
import net.minecraft.Util
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.block.Block
import net.minecraftforge.common.MinecraftForge

/**
 * The named drops: mob tables ("mob.cow100"), shared tables ("mob.gems") and block tables (by block registry name).
 */
object DropTables : DataManager<Drop>(Drop.Def::class, listOf("drops")) {
    // Drop scripts look their skills up when loaded (ExtraSkillDrop, ExpPerItem)
    override val dependencies: List<DataManager<*>> = listOf(Skills)

    /**
     * Rolls [drop]; null when the drop is not valid in this context. Announced drops are told to the attacker.
     */
    fun getDrops(context: DropTableContext, drop: Drop): List<ItemStack>? {
        // Null, not an empty list, tells callers that the drop did not apply here.
        if (!drop.isValid(context)) return null

        val result = drop.getResult(context)
        val attacker = context.attacker
        if (attacker is Player) {
            // Only the second part of each announcement pair is used, as the name shown.
            result.announcements.forEach { (_, name) ->
                val message = TranslatableComponent("info.drop.announce", attacker.m_7755_(), name)
                attacker.m_6352_(message, Util.f_137441_)
                // The same text also goes out through sendDiscordMessage, once per announcement.
                message.string.sendDiscordMessage()
            }
        }
        // The attacker's drop cleaners (bonecrusher, herbicide...) take their part of the drops
        return result.items.toMutableList().also { MinecraftForge.EVENT_BUS.post(CleanDropsEvent(attacker, context, it)) }
    }

    /**
     * Picks one of [drops] by weight (the luck raising the tails) and rolls it.
     */
    fun getResult(context: DropTableContext, drops: List<Weighted<Drop>>): DropResult {
        // When nothing is picked the result is DropResult.EMPTY instead of null, so callers always
        // get a result.
        val drop = drops.getRandomItem(context.random.asKotlinRandom(), context.luck) ?: return DropResult.EMPTY
        return drop.getResult(context)
    }

    /**
     * Each set overload converts its value with a drops() extension and stores it through
     * set(String, Drop).
     */
    operator fun set(name: String, drops: List<Drop>) = set(name, drops.drops())

    operator fun set(name: String, item: ItemStack) = set(name, item.drops())

    operator fun set(name: String, item: ItemLike) = set(name, item.drops())

    /** Another table by name. */
    operator fun set(name: String, table: String) = set(name, table.drops())

    /**
     * Block tables live under the block's registry name, so they share keys with the named tables.
     */
    operator fun set(block: Block, drop: Drop) = set(block.registryName.toString(), drop)

    infix fun String.set(drop: Drop) = set(this, drop)

    operator fun invoke(name: String, block: Builder.() -> Unit) = set(name, dropTable(block).drops())

    operator fun invoke(block: Block, builder: Builder.() -> Unit) = invoke(block.registryName.toString(), builder)

    /**
     * Needed because this extension compiles to the same JVM signature as invoke(String, block)
     * above.
     */
    @JvmName("invokeOf")
    operator fun String.invoke(block: Builder.() -> Unit) = invoke(this, block)

    class Builder {
        private val drops = arrayListOf<Weighted<Drop>>()
        private val scripts = arrayListOf<DropGeneratorScript>()

        operator fun plusAssign(drop: Weighted<Drop>) {
            drops += drop
        }

        // Used as "name" += script; the script joins the table's generator scripts.
        operator fun String.plusAssign(script: DropGeneratorScript) {
            scripts += script
        }

        // Weight and tail default to 1; the other weighted overloads take an explicit weight and
        // convert their value to a Drop first.
        fun weighted(drop: Drop, weight: Float = 1f, tail: Float = 1f) = plusAssign(Weighted(drop, weight, tail))

        fun weighted(name: String, weight: Float, tail: Float = 1f) = weighted(name.drops(), weight, tail)

        fun weighted(item: ItemLike, weight: Float, tail: Float = 1f) = weighted(item.drops(), weight, tail)

        fun weighted(item: ItemStack, weight: Float, tail: Float = 1f) = weighted(item.drops(), weight, tail)

        fun weighted(drops: List<Drop>, weight: Float, tail: Float = 1f) = weighted(drops.drops(), weight, tail)

        fun weighted(table: DropTable, weight: Float, tail: Float = 1f) = weighted(table.drops(), weight, tail)

        // Each extension form gets its own JVM name, since otherwise it would clash with the
        // member weighted that takes the receiver as its first argument.
        @JvmName("weightedOf6")
        fun Drop.weighted(weight: Float, tail: Float = 1f) = weighted(this, weight, tail)

        @JvmName("weightedOf5")
        fun String.weighted(weight: Float, tail: Float = 1f) = weighted(this, weight, tail)

        @JvmName("weightedOf4")
        fun ItemLike.weighted(weight: Float, tail: Float = 1f) = weighted(this, weight, tail)

        @JvmName("weightedOf3")
        fun ItemStack.weighted(weight: Float, tail: Float = 1f) = weighted(this, weight, tail)

        @JvmName("weightedOf2")
        fun List<Drop>.weighted(weight: Float, tail: Float = 1f) = weighted(this, weight, tail)

        @JvmName("weightedOf")
        fun DropTable.weighted(weight: Float, tail: Float = 1f) = weighted(this, weight, tail)

        // Copies both lists, so changes to the builder after this call leave the table untouched.
        fun getTable() = DropTable(drops.toList(), scripts.toList())
    }
}
