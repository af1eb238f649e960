/*
 * Exercises the mod's trading paths with the booted game's player: a librarian's shop buying,
 * selling back, restocking and saving; the bank across pages, in note mode and when full; item
 * values from plugins, jewelry, banknotes and staffs, including a high alchemy cast; and the item
 * exchange, its saved offers and payment of an offline seller. Many checks compare a count before
 * and after one button or call, so they hold whatever the player already carried. A shop menu's
 * button id picks a shop slot below InventoryShop.SIZE and a player slot from it on.
 */
package com.teltavel.rsmc.trading

import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.ItemStaff
import com.mojang.authlib.GameProfile
import com.teltavel.rsmc.container.ContainerShop
import com.teltavel.rsmc.container.ContainerTrading
import com.teltavel.rsmc.container.bank.ContainerBank
import com.teltavel.rsmc.container.inventory.InventoryBank
import com.teltavel.rsmc.container.inventory.InventoryShop
import com.teltavel.rsmc.container.inventory.read
import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.getValue
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.SpellCasting
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.skill.SkillInstance
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.trading.exchange.ContainerSellOffer
import com.teltavel.rsmc.trading.exchange.ItemExchange
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.npc.Villager
import net.minecraft.world.entity.npc.VillagerData
import net.minecraft.world.entity.npc.VillagerProfession
import net.minecraft.world.item.ItemStack
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.event.world.WorldEvent
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class TradeTest {
    private val game = StandInLauncher.boot()
    private val player = game.player
    private val level = game.server.overworld()
    private val inventory = PlayerInventoryManager(player)
    /**
     * A getter, so every read counts the coins held at that moment.
     */
    private val coins get() = inventory.getCount(ItemLibrary.coin.stack())

    // A librarian right-clicked by the player, and the shop menu the server opens for it
    private fun openLibrarian(villager: Villager = librarian()): ContainerShop {
        val event = PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, villager)
        MinecraftForge.EVENT_BUS.post(event)
        // The test requires the interaction event to end up canceled once the bus has handled it.
        assertTrue(event.isCanceled)
        // The menu is built directly from the shop matched to the villager, with window id 1,
        // rather than opened through a screen.
        return ContainerShop(1, player.inventory, EntityShops.findMatchingShop(villager)!!)
    }

    private fun librarian() = (EntityType.VILLAGER.create(level) as Villager).also {
        it.setVillagerData(VillagerData(VillagerProfession.LIBRARIAN, 1))
        level.addFreshEntity(it)
    }

    @Test
    fun `a librarian's magic shop sells runes for their value, buys them back, restocks and is saved`() {
        val villager = librarian()
        val menu = openLibrarian(villager)
        val air = ItemLibrary.Rune.air.rune
        val price = air.getValue()
        // Ten times the rune's value, so one purchase can be paid whatever coins were there
        // before.
        inventory.addItem(ItemLibrary.coin.stack(price * 10))
        val coinsBefore = coins
        val runes = inventory.getCount(ItemStack(air))

        menu.m_6366_(player, 0) // buys one air rune (shop slot 0)
        assertEquals(coinsBefore - price, coins)
        assertEquals(runes + 1, inventory.getCount(ItemStack(air)))
        // The stock falls by one, from 250 to 249.
        assertEquals(249, menu.shop.m_8020_(0).m_41613_())

        // The first of the 36 player inventory slots holding an air rune.
        val runeSlot = (0 until 36).first { player.inventory.m_8020_(it).m_41720_() == air }
        menu.m_6366_(player, InventoryShop.SIZE + runeSlot) // sells it back for 60% of its value
        // Selling pays the value times Shop.DEFAULT_SELL, cut to an integer: at a price of 5 and
        // 0.6 that is 3, leaving the coins 2 below where they started.
        assertEquals(coinsBefore - price + (price * Shop.DEFAULT_SELL).toInt(), coins)
        assertEquals(runes, inventory.getCount(ItemStack(air)))

        menu.m_6366_(player, 5) // a chaos rune; its slot restocks one every 1200 ticks, up to 25
        // After one chaos rune is bought, 600 ticks is half a restock step, so reopening shows 24;
        // another 600 completes the step and shows 25, the cap.
        level.setGameTime(level.m_46467_() + 600)
        assertEquals(24, openLibrarian(villager).shop.m_8020_(5).m_41613_()) // opened again before a whole step
        level.setGameTime(level.m_46467_() + 600)
        assertEquals(25, openLibrarian(villager).shop.m_8020_(5).m_41613_())

        // The save event is expected to write the shop under shopInventory in the villager's
        // persistent data, read back here into a fresh librarian inventory.
        MinecraftForge.EVENT_BUS.post(WorldEvent.Save(level))
        val saved = InventoryShop("librarian").also { it.read(villager.persistentData.getCompound("shopInventory")) }
        assertEquals(25, saved.m_8020_(5).m_41613_())
    }


    @Test
    fun `items put in the bank on two pages come back out and are saved with the player's data`() {
        val bank = player.rsmc.bank
        val menu = ContainerBank(1, player.inventory, bank)
        val water = ItemStack(ItemLibrary.Rune.water.rune, 20)
        val runes = ItemStack(ItemLibrary.Rune.air.rune, 100)

        menu.getSlot(0).set(water.copy()) // page 1, first slot
        // Button 1 turns to the next page, so menu slot 0 now shows bank index
        // InventoryBank.PAGE_SIZE.
        menu.m_6366_(player, 1) // next page
        menu.getSlot(0).set(runes.copy())
        // The 100 air runes on page 2 grow by 50 to 150.
        bank.currentStrategy.bankItems(listOf(ItemStack(ItemLibrary.Rune.air.rune, 50)), bank) // onto the same runes

        assertEquals(150, bank.m_8020_(InventoryBank.PAGE_SIZE).m_41613_())
        // Writes the player's data to NBT and reads it into a fresh RSMCData, so the bank is
        // checked as saved.
        val saved = RSMCData().also { it.readFromNBT(CompoundTag().also(player.rsmc::writeToNBT)) }.bank
        assertEquals(20, saved.m_8020_(0).m_41613_())
        assertEquals(150, saved.m_8020_(InventoryBank.PAGE_SIZE).m_41613_())

        assertEquals(150, menu.getSlot(0).remove(150).m_41613_()) // withdrawn from page 2
        menu.m_6366_(player, 0) // previous page
        // Asking for up to 64 gives back the 20 water runes that are there.
        assertEquals(20, menu.getSlot(0).remove(64).m_41613_())
        assertTrue((0 until bank.m_6643_()).all { bank.m_8020_(it).m_41619_() })

        // Every slot full of water runes leaves no matching stack and no free slot for air runes.
        val full = RSMCData().bank
        (0 until full.m_6643_()).forEach { full.m_6836_(it, water.copy()) }
        assertEquals(listOf(runes), full.currentStrategy.bankItems(listOf(runes), full)) // no room: handed back
    }

    @Test
    fun `in note mode the bank gives banknotes, and a banknote put in the bank is banked as its items`() {
        val bank = player.rsmc.bank
        val menu = ContainerBank(1, player.inventory, bank)
        val sword = ItemLibrary.Metal.iron.sword
        menu.getSlot(0).set(ItemStack(sword))

        // Button 2 toggles note mode; pressed again below, it switches back to items.
        menu.m_6366_(player, 2) // note mode
        val note = menu.getSlot(0).remove(1)
        assertEquals(ItemLibrary.banknote.get(), note.item)
        assertEquals(sword, ItemBanknote.getHeldItem(note).item)

        // Putting three notes into the slot leaves three swords in the bank, not notes.
        menu.getSlot(0).set(note.copy().also { it.count = 3 })
        assertEquals(sword, menu.getSlot(0).item.item)
        assertEquals(3, menu.getSlot(0).item.count)
        menu.m_6366_(player, 2) // back to items
        assertEquals(sword, menu.getSlot(0).remove(3).item)
    }

    @Test
    fun `a potion's value comes from its plugin's value provider and feeds alchemy`() {
        RSMCPlugins.pluginFolder.mkdirs()
        // The plugin gives item_potion_3 a value from the builtin PotionValue script with a doses
        // property of 3.
        val zip = File(RSMCPlugins.pluginFolder, "potion-values.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(ZipEntry("plugin.info")); out.write("""{"name": "potionValues"}""".toByteArray())
            out.putNextEntry(ZipEntry("values.json")); out.write("""{"itemValues": {"rsmc:item_potion_3":
                {"script": {"name": "builtin/valueProvider/PotionValue", "properties": {"doses": 3}}}}}""".toByteArray())
        }
        RSMCPlugins.load()
        zip.delete()
        val guam = ItemLibrary.Herb.guam.clean
        val potion = (ItemLibrary.Potion.dose3.get()).makePotion(ItemLibrary.vialOfWater.get(), guam, ItemLibrary.emptyBirdNest.get())
        // Nine tenths of the ingredients' summed value by integer division: a sum of 25 gives 225
        // / 10 = 22.
        val value = 9 * (ItemLibrary.vialOfWater.get().getValue() + guam.getValue() + ItemLibrary.emptyBirdNest.get().getValue()) / 10
        assertTrue(value > 0)
        assertEquals(value, potion.getValue())

        val magic = player.rsmc.skills[Skills.MAGIC]
        magic.currentLevel = 99
        inventory.addItem(ItemLibrary.Rune.fire.rune.stack(5))
        inventory.addItem(ItemLibrary.Rune.nature.rune.stack(1))
        player.m_21008_(InteractionHand.OFF_HAND, potion)
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack(ItemLibrary.staff.get()))
        SpellCasting.setSelectedSpell(player, MagicSpells["highLevelAlchemy"]!!)
        val gold = player.rsmc.goldPieces
        // Right-clicking with the staff is expected to cast the selected spell on the off-hand
        // potion.
        MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND))
        // Puts the current level back to the one the total experience gives, undoing the 99.
        magic.currentLevel = SkillInstance.getLevelForExp(magic.totalExperience)

        // High alchemy pays 60 per cent of the value, cut to an integer, into gold pieces and uses
        // up the potion.
        assertEquals(gold + (value * 0.6).toInt(), player.rsmc.goldPieces)
        assertTrue(player.offhandItem.m_41619_())
    }

    @Test
    fun `jewelry and banknotes are worth what their stack holds`() {
        val gold = ItemLibrary.Crafting.gold
        val jade = ItemLibrary.Gem.jade
        val ring = (ItemLibrary.ring.get() as ItemJewelry).getItem(gold, jade)
        assertEquals(9 * (gold.bar.getValue() + jade.gem.getValue()) / 10, ring.getValue())
        assertTrue(ring.getValue() > 0)
        // A note holding five bronze bars is worth one bar's value, so value is taken per held
        // item.
        assertEquals(ItemLibrary.Metal.bronze.bar.getValue(), ItemBanknote.tryNote(ItemStack(ItemLibrary.Metal.bronze.bar), 5).getValue())
    }

    @Test
    fun `a sell offer is listed, kept with the level's data, and buying it pays the offline seller on return`() {
        // Made for the test but never added to the server, so it stands for a seller who is
        // offline.
        val seller = ServerPlayer(game.server, level, GameProfile(UUID.randomUUID(), "Seller")) // not logged in
        val law = ItemLibrary.Rune.law.rune
        val sellMenu = ContainerSellOffer(1, seller.inventory)
        sellMenu.getSlot(0).set(law.stack(10))
        // The button id is the asking price, so 300 lists the ten law runes for 300 and empties
        // the offer slot.
        sellMenu.m_6366_(seller, 300) // the asking price
        assertEquals(300, ItemExchange.offers.last().price)
        assertTrue(sellMenu.offer.m_8020_(0).m_41619_())

        // The load event comes before the save; clearing offers, then loading the data compound of
        // the itemExchange tag, brings them back as after a restart.
        MinecraftForge.EVENT_BUS.post(WorldEvent.Load(level))
        level.dataStorage.save()
        ItemExchange.offers.clear() // the server restarts
        ItemExchange.Data.load(level.dataStorage.getSavedTag("itemExchange").getCompound("data"))
        // Found by the seller's id rather than by position in the reloaded list.
        val index = ItemExchange.offers.indexOfFirst { it.seller == seller.m_142081_() }
        assertEquals(10, ItemExchange.offers[index].stack.m_41613_())

        inventory.addItem(ItemLibrary.coin.stack(300))
        val coinsBefore = coins
        val runes = inventory.getCount(ItemStack(law))
        assertTrue(ItemExchange.buy(player, index))
        assertEquals(coinsBefore - 300, coins)
        assertEquals(runes + 10, inventory.getCount(ItemStack(law)))
        // Building the menu runs ItemExchange.collect for the seller when the level is not client
        // side, which is expected to pay the sale as 300 gold pieces rather than coins.
        ContainerSellOffer(2, seller.inventory) // the seller comes back to the exchange
        assertEquals(300, seller.rsmc.goldPieces)
    }

    @Test
    fun `what is left in the sell-offer or trade grid comes back when its screen closes`() {
        val law = ItemLibrary.Rune.law.rune
        val runes = inventory.getCount(ItemStack(law))
        val sellMenu = ContainerSellOffer(3, player.inventory)
        val tradeMenu = ContainerTrading(4, player.inventory)
        sellMenu.getSlot(0).set(law.stack(4))
        // Slot 8 is the last of the nine grid slots, which the trade menu adds before the player's
        // slots.
        tradeMenu.getSlot(8).set(law.stack(5))
        // Closing each menu gives back what it still holds, 4 + 5 = 9 runes, and leaves both
        // offers empty.
        sellMenu.m_6877_(player)
        tradeMenu.m_6877_(player)
        assertEquals(runes + 9, inventory.getCount(ItemStack(law)))
        assertTrue(sellMenu.offer.isEmpty() && tradeMenu.offer.isEmpty())
    }

    @Test
    fun `buying with too few coins is refused and takes nothing`() {
        val menu = openLibrarian()
        // Takes every coin and zeroes gold pieces so neither can pay; then one coin less than a
        // cosmic rune's value is added.
        PlayerInventoryManager(player).consumeItem(ItemLibrary.coin.stack(), coins)
        player.rsmc.addGoldPieces(player, -player.rsmc.goldPieces)
        inventory.addItem(ItemLibrary.coin.stack(ItemLibrary.Rune.cosmic.rune.getValue() - 1))
        val cosmic = inventory.getCount(ItemStack(ItemLibrary.Rune.cosmic.rune))

        // Slot 7 costs the cosmic rune's value, one more than the coins held, so the buy is
        // refused and the stock stays at 50.
        assertFalse(menu.buy(player, 7))

        assertEquals(ItemLibrary.Rune.cosmic.rune.getValue() - 1, coins)
        assertEquals(cosmic, inventory.getCount(ItemStack(ItemLibrary.Rune.cosmic.rune)))
        assertEquals(50, menu.shop.m_8020_(7).m_41613_())
    }

    @Test
    fun `a willow staff and a water staff are worth their wood's bows and orb, and the librarian buys one`() {
        val willow = ItemLibrary.Wood.willow
        val water = ItemLibrary.Rune.water
        val staff = (ItemLibrary.staff.get() as ItemStaff).getItem(willow)
        val elemental = ItemLibrary.elementalStaff.get().getItem(willow, water)
        assertTrue(staff.getValue() > 0)
        // A plain willow staff is worth a strung willow shortbow; the elemental staff nine tenths
        // of a strung longbow plus a water orb.
        assertEquals(willow.shortbow.strung.getValue(), staff.getValue())
        assertEquals(9 * (willow.longbow.strung.getValue() + water.orb.getValue()) / 10, elemental.getValue())
        assertTrue(water.orb.getValue() > 0)

        val menu = openLibrarian()
        inventory.addItem(elemental.copy())
        val coinsBefore = coins
        // The first player slot matching the elemental staff, sold through button SIZE + slot for
        // its value times DEFAULT_SELL.
        val slot = (0 until 36).first { ItemStack.m_41658_(player.inventory.m_8020_(it), elemental) }
        menu.m_6366_(player, InventoryShop.SIZE + slot)
        assertEquals(coinsBefore + (elemental.getValue() * Shop.DEFAULT_SELL).toInt(), coins)
    }
}
