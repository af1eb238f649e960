package com.teltavel.rsmc.plugins.api

/**
 * Contents of a plugin zip's plugin.info
 */
class PluginInfo(val name: String?, val dependencies: List<String>?)
