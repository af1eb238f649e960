/*
 * Registers the mod's menu types in a Forge DeferredRegister under the "rsmc" namespace, exposes
 * each as a property, and on the client binds every menu type to the screen class that draws it.
 * Entries come from the two register overloads. The properties read them back through the objects
 * held by ContainerLibraryRegisterClosure. Those objects are usable only after register(bus) has
 * attached TYPES and the bus has fired, and registerScreenFactories depends on that.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.bank.ContainerBank
import com.teltavel.rsmc.screen.ScreenArtisanTable
import com.teltavel.rsmc.screen.ScreenBank
import com.teltavel.rsmc.screen.ScreenCarpenterTable
import com.teltavel.rsmc.screen.ScreenCharmingTable
import com.teltavel.rsmc.screen.ScreenCompostBin
import com.teltavel.rsmc.screen.ScreenEquipment
import com.teltavel.rsmc.screen.ScreenItemInventory
import com.teltavel.rsmc.screen.ScreenMobileCrafting
import com.teltavel.rsmc.screen.ScreenPotionCrucible
import com.teltavel.rsmc.screen.ScreenPrayerBook
import com.teltavel.rsmc.screen.ScreenShop
import com.teltavel.rsmc.screen.ScreenSmelter
import com.teltavel.rsmc.screen.ScreenSmithingAnvil
import com.teltavel.rsmc.screen.ScreenSpellBook
import com.teltavel.rsmc.screen.ScreenTrading
import com.teltavel.rsmc.trading.exchange.ContainerSellOffer
import com.teltavel.rsmc.trading.exchange.ScreenItemExchangeSellOffer

import net.minecraft.client.gui.screens.MenuScreens
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.inventory.MenuType
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.network.IContainerFactory
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

object ContainerLibrary {
    /**
     * DeferredRegister creates its entries only when this bus fires its registry event. Until then
     * the RegistryObject values returned by both register overloads are empty.
     */
    fun register(bus: IEventBus) {
        TYPES.register(bus)
    }

    /**
     * Collects entries for ForgeRegistries.CONTAINERS in namespace "rsmc", so register("bank", …)
     * yields the id rsmc:bank.
     */
    private val TYPES: DeferredRegister<MenuType<*>> = DeferredRegister.create(ForgeRegistries.CONTAINERS, "rsmc")
    /**
     * Kotlin initializes object properties in declaration order, so TYPES already exists when
     * ContainerLibraryRegisterClosure is constructed here.
     */
    private val register = ContainerLibraryRegisterClosure()

    /**
     * These getters have no backing field. Each read calls get() again, so none of them can be
     * read before registration has filled the entry.
     */
    val smelter: MenuType<ContainerGridUtility> get() = register.smelter.get()

    val anvil: MenuType<ContainerGridUtility> get() = register.anvil.get()

    val artisan: MenuType<ContainerGridUtility> get() = register.crafting.get()

    val crucible: MenuType<ContainerCrucible> get() = register.crucible.get()

    val charmingTable: MenuType<ContainerCharmingTable> get() = register.charmingTable.get()

    val carpenterTable: MenuType<ContainerCarpenterTable> get() = register.carpenterTable.get()

    val bank: MenuType<ContainerBank> get() = register.bank.get()

    val shop: MenuType<ContainerShop> get() = register.shop.get()

    val equipment: MenuType<ContainerEquipment> get() = register.equipment.get()

    val spellBook: MenuType<ContainerSpellBook> get() = register.spellBook.get()

    val prayerBook: MenuType<ContainerPrayerBook> get() = register.prayerBook.get()

    val compostBin: MenuType<ContainerCompostBin> get() = register.compostBin.get()

    val pouch: MenuType<ContainerItemInventory> get() = register.pouch.get()

    val trading: MenuType<ContainerTrading> get() = register.trading.get()

    val sellItemExchange: MenuType<ContainerSellOffer> get() = register.sellItemExchange.get()

    val mobileCrafting: MenuType<ContainerMobileCrafting> get() = register.mobileCrafting.get()

    /**
     * Adapts a constructor that needs a specific block entity into an IContainerFactory, so the
     * menu class never handles the FriendlyByteBuf itself.
     */
    internal class BasicFactory<T : AbstractContainerMenu, E : BlockEntity>(
        private val construct: (Int, Inventory, E) -> T
    ) : IContainerFactory<T> {
        // Builds the menu around the block entity at the position read from the buffer.
        override fun create(windowId: Int, inv: Inventory, data: FriendlyByteBuf): T {
            // If the lookup gives null or the as? cast fails, error throws IllegalStateException
            // with "entity is null", so no menu is built without an entity.
            return construct(
                windowId, inv,
                inv.f_35978_.f_19853_.m_7702_(data.m_130135_()) as? E
                    ?: error("entity is null")
            )
        }
    }

    /**
     * The supplier runs only when TYPES is populated, and factory then runs each time a menu of
     * this type is created from a buffer.
     */
    internal fun <T : AbstractContainerMenu> register(
        name: String,
        factory: (Int, Inventory, FriendlyByteBuf) -> T
    ): RegistryObject<MenuType<T>> =
        TYPES.register(name) {
            MenuType(IContainerFactory {
                    windowId: Int, inv: Inventory, data: FriendlyByteBuf -> factory(windowId, inv, data)
            })
        }

    /**
     * Accepts a ready IContainerFactory, such as a BasicFactory, and defers building its MenuType
     * in the same way.
     */
    internal fun <T : AbstractContainerMenu> register(name: String, factory: IContainerFactory<T>): RegistryObject<MenuType<T>> =
        TYPES.register(name) { MenuType(factory) }

    /**
     * Passes each of the sixteen menu properties to MenuScreens.m_96206_ with a lambda that builds
     * its screen. Every property read calls get(), so this must run after registration.
     */
    @OnlyIn(Dist.CLIENT)
    fun registerScreenFactories() {
        MenuScreens.m_96206_(smelter) { container, inventory, title ->
            ScreenSmelter(container, inventory, title)
        }
        MenuScreens.m_96206_(anvil) { container, inventory, title ->
            ScreenSmithingAnvil(container, inventory, title)
        }
        // artisan reads register.crafting, so the artisan table screen is bound to the closure's
        // crafting entry.
        MenuScreens.m_96206_(artisan) { container, inventory, title ->
            ScreenArtisanTable(container, inventory, title)
        }
        MenuScreens.m_96206_(crucible) { container, inventory, title ->
            ScreenPotionCrucible(container, inventory, title)
        }
        MenuScreens.m_96206_(charmingTable) { container, inventory, title ->
            ScreenCharmingTable(container, inventory, title)
        }
        MenuScreens.m_96206_(carpenterTable) { container, inventory, title ->
            ScreenCarpenterTable(container, inventory, title)
        }
        MenuScreens.m_96206_(bank) { container, inventory, title ->
            ScreenBank(container, inventory, title)
        }
        MenuScreens.m_96206_(shop) { container, inventory, title ->
            ScreenShop(container, inventory, title)
        }
        MenuScreens.m_96206_(equipment) { container, inventory, title ->
            ScreenEquipment(container, inventory, title)
        }
        MenuScreens.m_96206_(spellBook) { container, inventory, title ->
            ScreenSpellBook(container, inventory, title)
        }
        MenuScreens.m_96206_(prayerBook) { container, inventory, title ->
            ScreenPrayerBook(container, inventory, title)
        }
        MenuScreens.m_96206_(compostBin) { container, inventory, title ->
            ScreenCompostBin(container, inventory, title)
        }
        MenuScreens.m_96206_(pouch) { container, inventory, title ->
            ScreenItemInventory(container, inventory, title)
        }
        MenuScreens.m_96206_(trading) { container, inventory, title ->
            ScreenTrading(container, inventory, title)
        }
        // The sell offer menu and its screen come from the trading.exchange package.
        MenuScreens.m_96206_(sellItemExchange) { container, inventory, title ->
            ScreenItemExchangeSellOffer(container, inventory, title)
        }
        // A new menu type needs a pair here as well as a property above; otherwise this function
        // binds no screen to it.
        MenuScreens.m_96206_(mobileCrafting) { container, inventory, title ->
            ScreenMobileCrafting(container, inventory, title)
        }
    }
}
