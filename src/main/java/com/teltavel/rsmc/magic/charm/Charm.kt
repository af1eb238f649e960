/*
 * Describes one charm, meaning its display text, preferred gem and item, and scripts, and turns an
 * ItemStack's gem into a power value that is passed to those scripts. Right-click and use-on
 * actions ask each script in turn until one reports it handled the action. Scripts add event
 * handlers through set during captureClasses, and onEvent later runs them, keyed by the event's
 * exact class. Def builds a Charm from plugin data and can inherit fields from a parent charm,
 * while toDef turns a Charm back into a Def.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.plugins.getItem
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level
import net.minecraftforge.eventbus.api.Event
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.reflect.KClass

class Charm(
        val name: String,
        val displayName: Component,
        private val description: Component,
        val itemIcon: ItemStack,
        private val preferredGem: GemItemKit,
        private val preferredItem: Item,
        private val scripts: List<CharmScript>,
) : Comparable<Charm>, PluginObject {
    val tooltip: List<Component> = listOf(displayName, description)

    /**
     * Holds any number of handlers per event class, in the order they were added. Adding the same
     * lambda again makes it run twice.
     */
    private val eventHandlers = mutableMapOf<KClass<out Event>, MutableList<(CharmEventContext, Event) -> Unit>>()

    /**
     * Charms sort by the plain text of their display names, not by their internal names.
     */
    override fun compareTo(other: Charm): Int = displayName.string.compareTo(other.displayName.string)

    /**
     * Lets a script write charm[SomeEvent::class] = handler. The handler is cast to take any
     * Event, which is sound only because onEvent looks handlers up by the event's own class.
     */
    operator fun <T : Event> set(eventClass: KClass<out T>, value: (CharmEventContext, T) -> Unit) {
        eventHandlers.getOrPut(eventClass, { mutableListOf() }).add(value as (CharmEventContext, Event) -> Unit)
        Charms.captureEventClass(eventClass)
    }

    /**
     * Returns 0.0 when the stack holds no gem. Otherwise the base is 1.0 if the stack's m_41720_()
     * equals preferredItem and 0.25 if not. That base is divided by (levelDiff²/70 + 1). For
     * example, the preferred item with a gem 7 levels away gives 1 / (49/70 + 1) = 1 / 1.7 ≈ 0.59.
     */
    fun getPower(stack: ItemStack): Double {
        val gem = ItemJewelry.getGem(stack) ?: return 0.0
        val typePower = if (stack.m_41720_() == preferredItem) 1.0 else 0.25
        val difference = (gem.level - preferredGem.level).absoluteValue
        return typePower / (difference.toDouble().pow(2) / 70 + 1)
    }

    fun getStatBonus(stat: EquipmentStat, stack: ItemStack): Int {
        val detail = EquipmentDetails["charm.$name"]
        return detail?.get(stat, stack) ?: 0
    }

    /**
     * Scripts run in list order. any stops at the first one that returns true, so later scripts
     * are not called.
     */
    fun onRightClick(stack: ItemStack, world: Level, player: Player): Boolean {
        val context = CharmEventContext(player, getPower(stack), stack)
        return scripts.any { it.use(context, world) }
    }

    fun onItemUse(context: UseOnContext): Boolean {
        val stack = context.m_43722_()
        val power = getPower(stack)
        return scripts.any { it.useOn(power, context) }
    }

    /**
     * Must run before onEvent can find anything, since scripts only add their handlers to
     * eventHandlers here.
     */
    fun captureClasses() = scripts.forEach { it.registerEvents(this) }

    /**
     * Lookup uses the event's exact runtime class, so a handler registered for a superclass does
     * not fire for its subclasses.
     */
    fun onEvent(entity: LivingEntity, stack: ItemStack, event: Event): Unit {
        val context = CharmEventContext(entity, getPower(stack), stack)
        eventHandlers[event::class]?.forEach { it(context, event) }
    }

    private fun call(stack: ItemStack, callback: (CharmScript, Double) -> Boolean): Boolean {
        val power = getPower(stack)
        return scripts.any { callback(it, power) }
    }

    class Def(
            val displayName: String?,
            val description: String?,
            val itemIcon: ItemStackDef?,
            val gem: String?,
            val item: String?,
            val scripts: List<ScriptDef>?,
    ) : PluginDef<Charm> {
        /**
         * The gem and the item are required, from this def or from the parent. If either is
         * missing, nothing is stored. Text, icon and scripts fall back to the parent and then to
         * defaults.
         */
        override fun process(name: String, parent: Charm?, manager: PluginManager): Unit {
            val kit = gem?.let { ItemLibrary.Gem[it] } ?: parent?.preferredGem ?: return
            val item = item?.let { getItem(it) } ?: parent?.preferredItem ?: return
            val displayName = displayName?.let(::TextComponent) ?: parent?.displayName ?: TextComponent("No Name")
            val description = description?.let(::TextComponent) ?: parent?.description ?: TextComponent("No Description")
            val itemIcon = itemIcon?.itemStack ?: parent?.itemIcon ?: ItemStack.f_41583_
            val scripts = scripts?.let { manager.resolve(it, CharmScript::class) } ?: parent?.scripts ?: emptyList()
            Charms[name] = Charm(name, displayName, description, itemIcon, kit, item, scripts)
        }
    }

    /**
     * Writes out every field, including the inherited ones, so the resulting Def no longer depends
     * on a parent.
     */
    override fun toDef(): Def = Def(
            displayName.string,
            description.string,
            itemIcon.toItemStackDef(),
            preferredGem.materialName,
            "${preferredItem.registryName}",
            scripts.map { it.toDef() },
    )
}
