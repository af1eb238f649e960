package com.teltavel.rsmc.plugins.api

import org.apache.logging.log4j.Logger

/**
 * Objects shared between all plugins: the shared properties and the console scripts log to.
 */
class SharedObjectScope(logger: Logger) {
    val properties: MutableMap<String, Any> = hashMapOf()
    val console = Console(logger)

    class Console(private val logger: Logger) {
        fun log(vararg args: Any?) = logger.info(args.joinToString(" "))
        fun info(vararg args: Any?) = logger.info(args.joinToString(" "))
        fun debug(vararg args: Any?) = logger.debug(args.joinToString(" "))
        fun warn(vararg args: Any?) = logger.warn(args.joinToString(" "))
        fun error(vararg args: Any?) = logger.error(args.joinToString(" "))
    }
}
