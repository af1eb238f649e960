/*
 * Holds the files of a plugin archive, read from a zip file or from the gzip-compressed form that
 * toByteArray writes and fromByteArray reads back. An optional plugin.info JSON entry supplies the
 * name and dependencies, and sorted orders plugins by those dependencies. The script, texture and
 * config accessors filter entries by type, with the manager supplying the accepted types and the
 * Gson used for configs.
 */
package com.teltavel.rsmc.plugins.api

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.teltavel.rsmc.plugins.api.json.PluginContainer
import com.teltavel.rsmc.plugins.api.json.PluginInitialization
import com.teltavel.rsmc.util.toposort
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.util.Collections
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.reflect.KClass

/**
 * An uncompressed plugin zip
 */
class Plugin(val zipName: String, val entries: Collection<PluginEntry>) {
    // Prioritize plugin.info name over zipName
    private val pluginInfo = entries.firstOrNull { it.fileName == "plugin.info" }?.let { gson.fromJson(it.content.decodeToString(), PluginInfo::class.java) }
    val name = pluginInfo?.name ?: zipName
    internal val dependencies = pluginInfo?.dependencies ?: listOf()

    fun isEmpty() = entries.isEmpty()
    val size get() = entries.size

    fun getScripts(manager: PluginManager): List<PluginEntry> {
        val types = manager.scriptTypes
        return entries.filter { types.contains(it.type) }
    }

    /**
     * Matches only the part after the first dot, so icon.png qualifies but a.b.png, whose type is
     * b, does not.
     */
    fun getTextures(@Suppress("UNUSED_PARAMETER") manager: PluginManager) =
        entries.filter { it.type == "png" }

    /**
     * Runs every config type over all entries and parses each string as kClass. Strings that fail
     * with a JSON syntax error are logged and dropped, so one bad file does not stop the rest.
     */
    private fun <T: Any> getTyped(manager: PluginManager, kClass: KClass<out T>): List<T> =
        manager.configTypes
            .flatMap { it.take(entries) }
            .mapNotNull {
                try {
                    manager.gson.fromJson(it, kClass.java)
                } catch (ex: JsonSyntaxException) {
                    manager.logger.warn("Caught error in $name")
                    ex.printStackTrace()
                    null
                }
            }

    fun getInitializations(manager: PluginManager): List<PluginInitialization> =
        getTyped(manager, PluginInitialization::class)

    fun getContainers(manager: PluginManager): List<PluginContainer> =
        getTyped(manager, PluginContainer::class)

    fun toByteArray(): ByteArray {
        val byteStream = ByteArrayOutputStream()

        // Closing the stream through use writes the gzip trailer, so the buffer is read only after
        // this block ends.
        DataOutputStream(GZIPOutputStream(byteStream)).use { stream ->
            // Tell the zip name of this plugin
            stream.writeUTF(zipName)

            // Write the amount of entries
            stream.writeInt(size)

            for (entry in entries) {
                val (fileName, content) = entry

                // Write out name
                stream.writeUTF(fileName)

                // Write amount of bytes
                stream.writeInt(content.size)

                // Write that many
                stream.write(content)
            }
        }

        return byteStream.toByteArray()
    }

    companion object {
        private val gson = Gson()


        /**
         * Reads back the layout toByteArray writes: zip name, entry count, then a name, a length
         * and that many bytes for each entry. A negative count or length, or data that ends early,
         * throws.
         */
        fun fromByteArray(bytes: ByteArray): Plugin {
            val stream = DataInputStream(GZIPInputStream(ByteArrayInputStream(bytes)))

            stream.use {
                val name = it.readUTF()
                val size = it.readInt()
                require(size >= 0) { "Invalid entry count: $size" }
                val entries = ArrayList<PluginEntry>()

                repeat(size) { _ ->
                    val fileName = it.readUTF()
                    val length = it.readInt()
                    require(length >= 0) { "Invalid entry length: $length" }
                    val bytes = it.readNBytes(length)
                    if (bytes.size != length) {
                        throw EOFException("Unexpected end of plugin data")
                    }
                    entries += PluginEntry(fileName, bytes)
                }

                return Plugin(name, entries)
            }

        }

        fun fromFile(file: File): Plugin {
            val zip = ZipFile(file)

            // This is the path the zip was opened with, not just its base name, and it becomes
            // zipName and the fallback plugin name.
            val name = zip.name
            val entries = Collections.list(zip.entries())
                .filterNot { it.isDirectory }
                .map {
                    PluginEntry(it.name, it.getContents(zip))
                }

            zip.close()
            return Plugin(name, entries)
        }

        private fun ZipEntry.getContents(zip: ZipFile): ByteArray =
            zip.getInputStream(this).use { it.readBytes() }

        /**
         * Dependencies are matched against name, which is the zip path when plugin.info is
         * missing.
         */
        fun sorted(plugins: Collection<Plugin>): List<Plugin> = plugins.toposort(Plugin::name) { it.dependencies }
    }

}
