/*
 * Defines the hooks a charm script can implement, each with a default that does nothing or returns
 * false. Wrapped adapts a generic InvocableScript by calling its functions named "use", "useOn"
 * and "registerEvents". During registerEvents the script receives a register callback bound to the
 * charm. With it, the script names an event class and one of its own functions, and that function
 * is then called with player, stack, power and event each time the event reaches the charm.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.getPolyBoolean
import com.teltavel.rsmc.plugins.api.script.invokeWithList
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level
import net.minecraftforge.eventbus.api.Event
import kotlin.reflect.KClass

interface CharmScript : BaseScript {
    fun use(context: CharmEventContext, world: Level): Boolean = false
    fun useOn(power: Double, context: UseOnContext): Boolean = false
    fun registerEvents(charm: Charm): Unit = Unit

    class Wrapped(override val script: InvocableScript) : CharmScript, WrappedScript {
        /**
         * A result counts as handled only if it is exactly true. A null result, or one that is not
         * a boolean true, counts as false.
         */
        override fun use(context: CharmEventContext, world: Level): Boolean =
            script.invokeWithList("use", CharmScriptWrappedUseClosure(context, world))?.getPolyBoolean() == true

        override fun useOn(power: Double, context: UseOnContext): Boolean =
            script.invokeWithList("useOn", CharmScriptWrappedUseOnClosure(context, power))?.getPolyBoolean() == true

        private fun register(
                charm: Charm,
                name: String,
                function: String,
        ) {
            // Any failure while loading the class is caught, logged, and makes this registration
            // be skipped instead of failing the whole registerEvents call.
            val kc: KClass<out Event> = try {
                Class.forName(name).kotlin as? KClass<out Event>
            } catch (_: Throwable) {
                null
            } ?: return LOGGER.error("attempted to register event for $name; class not found")

            charm[kc] = { context, event ->
                script.invokeIfPresent(function) {
                    listOf(
                            "player" to context.entity,
                            "stack" to context.source,
                            "power" to context.power,
                            "event" to event,
                    )
                }
            }
        }

        /**
         * Binds the charm into a two-argument closure, so the script only passes an event class
         * name and a function name.
         */
        private val Charm.register: (String, String) -> Unit
            get() = { name, function -> register(this, name, function) }

        override fun registerEvents(charm: Charm): Unit {
            script.invokeWithList("registerEvents") {
                listOf(
                        "register" to charm.register,
                )
            }
        }
    }
}
