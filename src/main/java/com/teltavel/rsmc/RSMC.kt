package com.teltavel.rsmc

import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.RegisterCommandsEvent
import net.minecraftforge.event.server.ServerStartingEvent
import net.minecraftforge.fml.ModLoadingContext
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.config.ModConfig
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

val LOGGER: Logger = LogManager.getLogger("rsmc")

@Mod("rsmc")
class RSMC {
    init {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, RSMCConfig.COMMON)
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, RSMCConfig.CLIENT)

        val modBus = FMLJavaModLoadingContext.get().modEventBus
        modBus.addListener(::commonSetup)
        modBus.addListener(::clientSetup)

        MinecraftForge.EVENT_BUS.addListener(::registerCommands)
        MinecraftForge.EVENT_BUS.addListener(::serverStarting)
    }

    private fun commonSetup(event: FMLCommonSetupEvent) {
    }

    private fun clientSetup(event: FMLClientSetupEvent) {
    }

    private fun registerCommands(event: RegisterCommandsEvent) {
    }

    private fun serverStarting(event: ServerStartingEvent) {
    }
}
