package com.teltavel.rsmc.util

import com.google.gson.JsonObject
import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.RSMCConfig
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

private const val DISCORD_MESSAGE_LIMIT = 2000

private val httpClient by lazy { HttpClient.newHttpClient() }

/**
 * Posts this text to the Discord webhook (by default the drops webhook of the config), without waiting
 * for the answer. Does nothing if no webhook is set.
 */
fun String.sendDiscordMessage(webhook: String = RSMCConfig.dropsWebhook.get()) {
    if (webhook.isBlank() || isBlank()) return

    val body = JsonObject().apply { addProperty("content", take(DISCORD_MESSAGE_LIMIT)) }.toString()
    val request = try {
        HttpRequest.newBuilder(URI.create(webhook.trim()))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(body))
            .build()
    } catch (e: IllegalArgumentException) {
        LOGGER.warn("Invalid Discord webhook: ${e.message}")
        return
    }

    httpClient.sendAsync(request, HttpResponse.BodyHandlers.discarding())
        .exceptionally {
            LOGGER.warn("Could not send Discord message: ${it.message}")
            null
        }
}
