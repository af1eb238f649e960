/*
 * Offline tool for spell icons. main runs only the base64-to-png direction, writing into
 * ./run/rsmc/icons/output. convertFromBase64 does the reverse, gathering png files into one
 * pretty-printed JSON map keyed by file name.
 */
package com.teltavel.rsmc.magic.spell

import com.google.gson.GsonBuilder
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.Base64
import java.util.TreeMap
import kotlin.io.use

@Throws(IOException::class)
fun main(args: Array<String>) {
    convertBase64ToImage()
}

private fun convertFromBase64() {
    val path = File("./run/rsmc/icons")
    // The search includes subdirectories. Icons that share a file name in different folders
    // collide on one key, and the last one read wins.
    val files = FileUtils.listFiles(path, arrayOf("png"), true) ?: return
    // A TreeMap keeps the JSON keys in sorted order.
    val texts = TreeMap<String, String>()
    files.forEach {
        val bytes = it.inputStream().readBytes()
        val text = Base64.getEncoder().encodeToString(bytes)
        texts[it.nameWithoutExtension] = text
    }
    FileWriter(File("./run/rsmc/icons/base64.json")).use {
        val gson = GsonBuilder().setPrettyPrinting().create()
        gson.toJson(texts, it)
    }
}

// Writes each base64-encoded icon below to a png file named after its spell
@Throws(IOException::class)
private fun convertBase64ToImage() {
    val spells = listOf<Pair<String, String>>(
        "missing" to "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsMAAA7DAcdvqGQAAAAadEVYdFNvZnR3YXJlAFBhaW50Lk5FVCB2My41LjEwMPRyoQAAAF5JREFUOE+lzlsKwCAMRFH3v+k0UxiY6lgf+TiBXo20RUSJjSdsBJwoPVM+5nT0Do0hZ7/gGn0+3pDTXpz1PsyUHuDy1QN/yzAEtVoGG2m1DDaesJHKf1B+YIeN+6I9KHbYRAPfHxYAAAAASUVORK5CYII=",
    )
    val dirPath = File("./run/rsmc/icons/output")
    // Creates any missing parent folders so the output streams below can open their files.
    dirPath.mkdirs()
    spells.forEach { (it, code) ->
        FileOutputStream(File(dirPath, "$it.png")).use { out ->
            out.write(Base64.getDecoder().decode(code))
        }
    }
}
