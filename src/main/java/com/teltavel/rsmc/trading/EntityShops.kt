package com.teltavel.rsmc.trading

import com.teltavel.rsmc.container.inventory.InventoryShop
import com.teltavel.rsmc.container.inventory.read
import com.teltavel.rsmc.container.inventory.write
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.item.plugin.variant.ItemVariants
import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.plugins.builtin.shops.GenericShop
import com.teltavel.rsmc.util.NBTTypes
import com.teltavel.rsmc.util.getOrNull
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.npc.Villager
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

object EntityShops : DataManager<Shop>(Shop.Def::class, listOf("shops")) {

    override val dependencies = listOf(ItemVariants)

    /**
     * An ID to look up shops
     *
     * @param entityType Looks up shop using the right entity type. e.g. Villager to Villager
     * @param profession Looks up shop using the right profession. e.g. stone mason to stone mason
     * @param customName Looks up shop using the right name. e.g. General Store to General Store
     */

    data class Key(val entityType: EntityType<*>, val profession: VillagerProfession, val customName: String?)

    private val shopsByKey = mutableMapOf<Key, Shop>()

    /**
     * Open shop inventories by side, then by entity id
     */
    private val inventories = mutableMapOf<Boolean, HashMap<Int, InventoryShop>>()

    /**
     * Clears the shop lookup.
     */
    override fun clearExtra() {
        shopsByKey.clear()
    }

    override fun postLoad() {
        getAllItems().forEach {
            shopsByKey[it.key] = it
        }
    }

    /**
     * Gets a shop where a key's parameters match a shop
     *
     * @param entity The living entity to compare
     */
    private fun getShopOrNull(entity: LivingEntity): Shop? {
        val type = entity.type
        val profession = (entity as? Villager)?.villagerData?.profession ?: VillagerProfession.NONE
        val customName = entity.customName?.string

        if (customName != null) {
            shopsByKey[Key(type, profession, customName)]?.let { return it }
        }

        return shopsByKey[Key(type, profession, null)]
    }

    private const val shopInv = "shopInventory"

    /**
     * Either gets an already existing shop inventory or, if [create] is set, creates a new one.
     *
     * @param entity The living entity to compare
     */
    fun findMatchingShop(entity: LivingEntity, create: Boolean = false): InventoryShop? {
        val entityID = entity.id
        val inventories = inventories.getOrPut(entity.level.isClientSide) { HashMap() }
        inventories[entityID]?.let { return it }
        if (!create) return null
        return InventoryShop(getShopOrNull(entity)?.name ?: return null)
            .also { entityShop -> entity.persistentData.getOrNull(NBTTypes.compound, shopInv)?.let { entityShop.read(it) } }
            .also { inventories[entityID] = it }
    }

    /**
     * Saves all the inventories to their respective entities.
     *
     * @param world The world whose inventories are saved
     */

    fun saveInventories(world: Level) {
        val inventories = inventories[world.isClientSide] ?: return
        for ((id, inv) in inventories) {
            val entity = world.getEntity(id) ?: continue
            val nbt = CompoundTag()
            inv.write(nbt)
            entity.persistentData.put(shopInv, nbt)
        }
    }

    /**
     * Used when declaring a new shop.
     */
    class Builder {
        private val stock = hashMapOf<Int, StockedItem>()
        private val scripts = arrayListOf<ShopScript>()
        /**
         * Gets a shop, given all the information
         *
         * @param name The name of the shop
         * @param buy Markup/Discount to buy items
         * @param sell Markup/Discount to sell items
         * @param entityType The entity type of the shop
         * @param profession The villager profession type of the shop (if [entityType] is villager)
         * @param customName The custom name given to the entity
         */
        fun getShop(
            name: String,
            buy: Double,
            sell: Double,
            entityType: EntityType<*>,
            profession: VillagerProfession,
            customName: String?
        ): Shop =
            Shop(
                name,
                stock,
                entityType,
                profession,
                customName,
                buy,
                sell,
                scripts,
            )

        /**
         * Stock from an item, given these parameters.
         *
         * @param slot The slot to stock in
         * @param amount How much to stock
         * @param restockTime How long it restocks
         * @param buy Markup/Discount to buy items. Overrides shop's [Shop.buy]
         * @param sell Markup/Discount to sell items. Overrides shop's [Shop.sell]
         */
        fun Item.stock(
            slot: Int,
            amount: Int,
            restockTime: Int = 20 * 60,
            buy: Int? = null,
            sell: Int? = null
        ) = getStack(this).stock(slot, amount, restockTime, buy, sell)

        /**
         * Stock from an itemstack, given these parameters.
         *
         * @param slot The slot to stock in
         * @param amount How much to stock
         * @param restockTime How long it restocks
         * @param buy Markup/Discount to buy items. Overrides shop's [Shop.buy]
         * @param sell Markup/Discount to sell items. Overrides shop's [Shop.sell]
         */
        fun ItemStack.stock(
            slot: Int,
            amount: Int,
            restockTime: Int = 20 * 60,
            buy: Int? = null,
            sell: Int? = null
        ) {
            stock[slot] = StockedItem(
                this,
                amount,
                restockTime,
                buy,
                sell
            )
        }

        fun stock(item: Item, slot: Int, amount: Int) = item.stock(slot, amount)

        fun stock(stack: ItemStack, slot: Int, amount: Int) = stack.stock(slot, amount)

        fun script(isValid: (ItemStack) -> Boolean) {
            scripts += GenericShop(isValid)
        }
    }


    inline operator fun String.invoke(
        profession: VillagerProfession,
        buy: Double = Shop.DEFAULT_BUY,
        sell: Double = Shop.DEFAULT_SELL,
        block: Builder.() -> Unit
    ) {
        val builder = Builder()
        builder.block()
        EntityShops[this] = builder.getShop(
            this,
            buy,
            sell,
            EntityType.VILLAGER,
            profession,
            null
        )
    }
}
