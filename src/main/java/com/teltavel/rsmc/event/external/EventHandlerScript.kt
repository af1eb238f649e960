/*
 * Lets a plugin script register Forge event listeners on a ScriptEventHandler. The default
 * implementation registers nothing. Wrapped calls the script's registerEvents function and hands
 * it a register callback, which takes an event class name and a script function name. Each name is
 * resolved by reflection to a class. The resulting listener then invokes the named function,
 * passing the event through EventHandlerScriptWrappedRegisterClosure1x1, whenever the handler
 * dispatches an event of that class.
 */
package com.teltavel.rsmc.event.external

import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.WrappedScript
import com.teltavel.rsmc.plugins.api.script.invokeWithList
import net.minecraftforge.eventbus.api.Event
import kotlin.reflect.KClass

interface EventHandlerScript : BaseScript {
    /**
     * Scripts that do not override this leave their handler with no listeners, so
     * ScriptEventHandlers never forwards anything to it.
     */
    fun registerEvents(handler: ScriptEventHandler) {

    }

    class Wrapped(override val script: InvocableScript) : EventHandlerScript, WrappedScript {
        override fun registerEvents(handler: ScriptEventHandler) {
            // The script's registerEvents gets one named argument, register, which is a callback
            // bound to this handler.
            script.invokeWithList("registerEvents") {
                listOf(
                    "register" to getRegister(handler)
                )
            }
        }

        private fun register(handler: ScriptEventHandler, name: String, functionName: String) {
            @Suppress("UNCHECKED_CAST")
            val kc = try {
                Class.forName(name).kotlin as? KClass<out Event>
            } catch (t: Throwable) {
                null
            }
            if (kc == null) {
                LOGGER.error("attempted to register event for $name; class not found")
                return
            }

            // Registrations append to a list, so registering the same class twice makes the
            // function run twice for each event.
            handler.set(kc) { event ->
                script.invokeWithList(functionName, EventHandlerScriptWrappedRegisterClosure1x1(event))
            }
        }

        private fun getRegister(handler: ScriptEventHandler): (String, String) -> Unit = { name, function ->
            register(handler, name, function)
        }
    }
}
