/*
 * Holds one file's bytes; name and type are its first two dot-separated parts.
 */
package com.teltavel.rsmc.plugins.api

data class PluginEntry(val fileName: String, val content: ByteArray) {
    private val split = fileName.split(".")
    val name = split[0]
    val type = split.getOrNull(1)
}
