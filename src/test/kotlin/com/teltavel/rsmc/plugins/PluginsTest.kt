/*
 * Checks that plugin zips load in dependency order, that one plugin's shared properties reach
 * another plugin's script properties, and that a script registered for a Forge event runs each
 * time the event is posted.
 */
package com.teltavel.rsmc.plugins

import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.TickEvent
import net.minecraftforge.fml.StandInLauncher
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class PluginsTest {
    /**
     * Writes one zip into the plugin folder with each name and text pair as an entry, closing each
     * entry after it is written.
     */
    private fun zip(name: String, vararg files: Pair<String, String>) {
        RSMCPlugins.pluginFolder.mkdirs()
        ZipOutputStream(File(RSMCPlugins.pluginFolder, name).outputStream()).use { out ->
            files.forEach { (file, text) ->
                out.putNextEntry(ZipEntry(file))
                out.write(text.toByteArray())
                out.closeEntry()
            }
        }
    }

    @Test
    fun `plugin zips load in dependency order, share properties and run their scripts on Forge events`() {
        StandInLauncher.boot()
        // "a-events" sorts first by name but depends on "base"
        zip("a-events.zip",
            "plugin.info" to """{"name": "events", "dependencies": ["base"]}""",
            "handlers.json" to """{"eventHandlers": {"ticks": {"script": {"name": "ticks", "properties": {"step": "{counter.step}"}}}}}""",
            "ticks.js" to """
                function registerEvents(args) { args.register.invoke("net.minecraftforge.event.TickEvent${'$'}ServerTickEvent", "onTick") }
                function onTick(args) { function step() { return properties.step }; sharedProperties.put("ticks", (sharedProperties.get("ticks") || 0) + step()) }
            """.trimIndent())
        zip("base.zip",
            "plugin.info" to """{"name": "base"}""",
            "shared.json" to """{"sharedProperties": {"counter": {"step": 3}}}""")
        // Its only data file is not valid JSON, and the expected plugin list below does not
        // include it.
        zip("broken.zip", "plugin.info" to """{"name": "broken"}""", "bad.json" to "{ not json")

        RSMCPlugins.load()

        // base comes first although a-events sorts before it, since events lists base as a
        // dependency.
        assertEquals(listOf("base", "events"), RSMCPlugins.plugins.map { it.name })
        assertEquals(3, RSMCPlugins.getInt("counter.step"))
        MinecraftForge.EVENT_BUS.post(TickEvent.ServerTickEvent(TickEvent.Phase.END))
        MinecraftForge.EVENT_BUS.post(TickEvent.ServerTickEvent(TickEvent.Phase.END))
        // The step property resolves {counter.step} to 3, so two server ticks add 3 twice: 0 + 3 +
        // 3 = 6.
        assertEquals(6, RSMCPlugins.getInt("ticks"))
    }
}
