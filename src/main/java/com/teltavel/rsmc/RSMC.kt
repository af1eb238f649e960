/*
 * Mod entry point, built once by Forge from its "rsmc" id. The constructor registers the common
 * and client config specs, adds setup, colour and capability listeners to the mod event bus, and
 * gives each content library that bus to register on. It also subscribes the gameplay handler
 * objects to the game-wide MinecraftForge.EVENT_BUS. Client-only work waits for clientSetup, which
 * runs only when the client setup event fires: screens, key bindings, render handlers, render
 * layers and the config-reload hook. Both colour listeners walk the shared blockTints map.
 * Commands and plugins hang off the game bus and run when commands are built and when a server
 * starts.
 */
package com.teltavel.rsmc

import com.teltavel.rsmc.eventhandler.MobVariantHandler
import com.teltavel.rsmc.eventhandler.SkillEventHandler
import com.teltavel.rsmc.block.BlockBreakHandler
import com.teltavel.rsmc.item.DropCleaner
import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.command.CommandTransferCoins
import com.teltavel.rsmc.container.ContainerLibrary
import com.teltavel.rsmc.event.external.ScriptEventHandlers
import com.teltavel.rsmc.eventhandler.CombatEventHandler
import com.teltavel.rsmc.eventhandler.ClientGuiRenderHandler
import com.teltavel.rsmc.eventhandler.ClientGuiScreenHandler
import com.teltavel.rsmc.eventhandler.EntityRenderHandler
import com.teltavel.rsmc.eventhandler.InputEventHandler
import com.teltavel.rsmc.eventhandler.PlayerLoginHandler
import com.teltavel.rsmc.eventhandler.ShopHandler
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.CharmEventHandler
import com.teltavel.rsmc.magic.spell.SpellCasting
import com.teltavel.rsmc.library.particle.ParticleLibrary
import com.teltavel.rsmc.library.feature.FeatureSet
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.recipe.combine.CombinationHandler
import com.teltavel.rsmc.screen.config.ScreenModConfig
import com.teltavel.rsmc.client.armorhud.gui.ArmorHudUtils
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.ItemRemains
import com.teltavel.rsmc.library.blockRenderTypes
import com.teltavel.rsmc.library.blockTints
import com.teltavel.rsmc.library.item.colors.ExperienceLampColor
import com.teltavel.rsmc.library.item.colors.SkillCapeColor
import com.teltavel.rsmc.library.item.colors.StackColor
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.client.color.block.BlockColor
import net.minecraft.client.color.item.ItemColor
import net.minecraft.client.renderer.ItemBlockRenderTypes
import net.minecraftforge.client.event.ColorHandlerEvent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.RegisterCommandsEvent
import net.minecraftforge.event.server.ServerStartingEvent
import net.minecraftforge.fml.ModLoadingContext
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.config.ModConfig
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent
import net.minecraftforge.fml.event.config.ModConfigEvent
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext
import net.minecraftforge.registries.ForgeRegistries
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

/**
 * A top-level logger under the "rsmc" name, so any file can import it without holding the mod
 * instance.
 */
val LOGGER: Logger = LogManager.getLogger("rsmc")

/**
 * Forge finds this class by the "rsmc" id and constructs it, which runs the init block.
 */
@Mod("rsmc")
class RSMC {
    init {
        // Both specs are registered before any listener is added. Reading RSMCConfig.CLIENT here
        // is what builds the client spec, because it is lazy.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, RSMCConfig.COMMON)
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, RSMCConfig.CLIENT)

        // The mod bus carries lifecycle, registry, colour and capability-registration events for
        // this mod only.
        val modBus = FMLJavaModLoadingContext.get().modEventBus
        modBus.addListener(::commonSetup)
        modBus.addListener(::clientSetup)
        modBus.addListener(::blockColors)
        modBus.addListener(::itemColors)
        // RegisterCapabilitiesEvent is a mod-bus event, so Capabilities::register goes here. The
        // Capabilities object itself is registered on the game bus below, for its attach and clone
        // handlers.
        modBus.addListener(Capabilities::register)
        // Each library gets the mod bus to attach its own registration to, while the mod is still
        // being constructed.
        ItemLibrary.register(modBus)
        ContainerLibrary.register(modBus)
        BlockEntityLibrary.register(modBus)
        EntityLibrary.register(modBus)
        ParticleLibrary.register(modBus)
        FeatureSet.register(modBus)

        // Registering an object instance subscribes its @SubscribeEvent methods, and they are
        // called on that instance. FeatureSet sits on both buses.
        MinecraftForge.EVENT_BUS.register(ScriptEventHandlers)
        MinecraftForge.EVENT_BUS.register(Capabilities)
        MinecraftForge.EVENT_BUS.register(CombatEventHandler)
        MinecraftForge.EVENT_BUS.register(PlayerLoginHandler)
        MinecraftForge.EVENT_BUS.register(ShopHandler)
        MinecraftForge.EVENT_BUS.register(CombinationHandler)
        MinecraftForge.EVENT_BUS.register(CharmEventHandler)
        MinecraftForge.EVENT_BUS.register(SpellCasting)
        MinecraftForge.EVENT_BUS.register(DropCleaner)
        MinecraftForge.EVENT_BUS.register(MobVariantHandler)
        MinecraftForge.EVENT_BUS.register(SkillEventHandler)
        MinecraftForge.EVENT_BUS.register(BlockBreakHandler)
        MinecraftForge.EVENT_BUS.register(FeatureSet)
        // addListener takes plain function references and infers the event type from the
        // parameter.
        MinecraftForge.EVENT_BUS.addListener(::registerCommands)
        MinecraftForge.EVENT_BUS.addListener(::serverStarting)
    }

    private fun commonSetup(event: FMLCommonSetupEvent) {
        // Packet registration runs in common setup, which both the client and a dedicated server
        // go through.
        RSMCPacketHandler.register()
    }

    private fun clientSetup(event: FMLClientSetupEvent) {
        ContainerLibrary.registerScreenFactories()
        ClientGuiRenderHandler.setup()
        ScreenModConfig.registerConfigScreen()
        InputEventHandler.registerKeys()
        // These three handlers are subscribed here rather than in the constructor, so a dedicated
        // server, which never fires client setup, never subscribes them.
        MinecraftForge.EVENT_BUS.register(InputEventHandler)
        MinecraftForge.EVENT_BUS.register(EntityRenderHandler)
        MinecraftForge.EVENT_BUS.register(ClientGuiScreenHandler)
        // ModConfigEvent fires on the mod bus. This listener exists only on the client and
        // refreshes the armour HUD whenever one of this mod's configs reloads.
        FMLJavaModLoadingContext.get().modEventBus.addListener(::configReloaded)
        // blockRenderTypes pairs each block with a supplier of its render type. The supplier is
        // only called here, on the client.
        blockRenderTypes.forEach { (block, type) -> ItemBlockRenderTypes.setRenderLayer(block, type()) }
    }

    // The library's tinted blocks (and the items of those whose tint is also an item tint), and the tinted items
    private fun blockColors(event: ColorHandlerEvent.Block) {
        blockTints.forEach { (block, tint) -> event.blockColors.register(BlockColor(tint::getColor), block) }
    }

    private fun itemColors(event: ColorHandlerEvent.Item) {
        // Only tints that are also an ItemColorDelegate colour the block's item. The block is
        // passed as the ItemLike, so its item form is what gets registered.
        blockTints.forEach { (block, tint) -> if (tint is ItemColorDelegate) event.itemColors.register(ItemColor(tint::getColor), block) }
        event.itemColors.register(ItemColor(ExperienceLampColor::getColor), ItemLibrary.experienceLamp.get())
        event.itemColors.register(ItemColor(SkillCapeColor::getColor), ItemLibrary.skillCape.get())
        // Potions and remains are found by scanning every registered item, so new ItemPotion or
        // ItemRemains subclasses are picked up without changes here.
        val stackColored = ForgeRegistries.ITEMS.values.filter { it is ItemPotion || it is ItemRemains }
        // The filtered list is spread as varargs.
        event.itemColors.register(ItemColor(StackColor::getColor), *stackColored.toTypedArray())
    }

    private fun configReloaded(event: ModConfigEvent.Reloading) {
        ArmorHudUtils.onConfigChanged()
    }

    private fun registerCommands(event: RegisterCommandsEvent) {
        // RegisterCommandsEvent fires each time the command dispatcher is built, so the command is
        // added again every time.
        CommandTransferCoins.register(event.dispatcher)
    }

    private fun serverStarting(event: ServerStartingEvent) {
        // Plugins load on each server start, which includes every integrated server a client
        // opens.
        RSMCPlugins.load()
    }
}
