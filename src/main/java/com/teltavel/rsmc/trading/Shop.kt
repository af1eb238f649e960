/*
 * Shops are plugin objects. Def.process builds one from plugin data, filling gaps from the parent
 * shop and then from defaults, and stores it in EntityShops by name; toDef writes it back. The key
 * made of entity type, profession and custom name matches a shop to an entity. Prices come from
 * stock whose item matches; otherwise they come from the item's value times a multiplier.
 */
package com.teltavel.rsmc.trading

import com.teltavel.rsmc.item.getValue
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.ItemStack
import net.minecraftforge.registries.ForgeRegistries
import kotlin.math.ceil
import kotlin.math.max

/**
 * A shop kept by entities of [entityType] (villagers of [profession]), optionally only those named [customName].
 * Items cost their value times [buy]; the shop pays their value times [sell] for the items its scripts accept.
 */
class Shop(
    val name: String,
    val stock: Map<Int, StockedItem>,
    val entityType: EntityType<*>,
    val profession: VillagerProfession,
    val customName: String?,
    val buy: Double,
    val sell: Double,
    val scripts: List<ShopScript>,
) : PluginObject {
    /**
     * A getter, so a new Key is built on each access.
     */
    val key get() = EntityShops.Key(entityType, profession, customName)

    /**
     * Any one script accepting the item is enough; with no scripts, no item is accepted.
     */
    fun isItemValid(stack: ItemStack) = scripts.any { it.isItemValid(stack) }

    /**
     * The stocked price applies only when that slot holds the same item. Otherwise the price is
     * value times buy, rounded up and at least 1: value 10 at 1.0 gives 10, and value 0 gives 1.
     */
    fun getBuyPrice(slot: Int, stack: ItemStack): Int =
        stock[slot]?.takeIf { it.stack.m_41720_() == stack.m_41720_() }?.buy ?: max(1, ceil(stack.getValue() * buy).toInt())

    /**
     * Uses the first stocked entry with the same item in any slot. Otherwise the price is value
     * times sell, truncated: value 10 at 0.6 gives 6, and value 1 gives 0.
     */
    fun getSellPrice(stack: ItemStack): Int =
        stock.values.firstOrNull { it.stack.m_41720_() == stack.m_41720_() }?.sell ?: (stack.getValue() * sell).toInt()

    override fun toDef() = Def(
        stock.mapKeys { it.key.toString() }.mapValues { it.value.toDef() },
        entityType.registryName.toString(), profession.registryName.toString(), customName, buy, sell,
        scripts.map { it.toDef() },
    )

    // Stock by slot; entity type and profession by id (default villager, none)
    class Def(
        val stock: Map<String, StockedItem.Def>?,
        val entityType: String?,
        val profession: String?,
        val customName: String?,
        val buy: Double?,
        val sell: Double?,
        val scripts: List<ScriptDef>?,
    ) : PluginDef<Shop> {
        override fun process(name: String, parent: Shop?, manager: PluginManager) {
            // Stock keys are slot numbers written as strings; toInt throws NumberFormatException
            // on any key that is not an integer.
            EntityShops[name] = Shop(
                name,
                stock?.entries?.associate { it.key.toInt() to it.value.get() } ?: parent?.stock ?: mapOf(),
                entityType?.let { ForgeRegistries.ENTITIES.getValue(ResourceLocation(it)) } ?: parent?.entityType ?: EntityType.VILLAGER,
                profession?.let { ForgeRegistries.PROFESSIONS.getValue(ResourceLocation(it)) } ?: parent?.profession ?: VillagerProfession.NONE,
                customName ?: parent?.customName,
                buy ?: parent?.buy ?: DEFAULT_BUY,
                sell ?: parent?.sell ?: DEFAULT_SELL,
                scripts?.let { manager.resolve(it, ShopScript::class) } ?: parent?.scripts ?: listOf(),
            )
        }
    }

    companion object {
        const val DEFAULT_BUY = 1.0
        const val DEFAULT_SELL = 0.6
    }
}
