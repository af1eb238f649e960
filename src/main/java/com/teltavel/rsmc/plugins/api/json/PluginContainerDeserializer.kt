/*
 * Builds a PluginContainer from one JSON object, giving each DataManager its own section. A
 * section is looked up by the manager's name, or else by the first entry whose key matches one of
 * its aliases, and is always stored under the name. Shared properties are replaced in each section
 * first. Each entry is then kept twice: once as a typed PluginDefWithParent, or null, and once as
 * its raw JSON element.
 */
package com.teltavel.rsmc.plugins.api.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.data.DataManager
import org.apache.logging.log4j.Logger
import java.lang.reflect.Type

internal class PluginContainerDeserializer(
  private val logger: Logger,
  private val dataManagers: List<DataManager<*>>,
  private val manager: PluginManager
) : JsonDeserializer<PluginContainer> {
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ) = getManagedItems(logger, dataManagers, json, context, manager)

  companion object {
    // A TypeToken keeps the generic Map type, so Gson can read a section into a map at runtime.
    private val mapType = object : TypeToken<Map<String, Any?>>() {}.type

    fun getManagedItems(
      logger: Logger,
      dataManagers: List<DataManager<*>>,
      json: JsonElement,
      context: JsonDeserializationContext,
      pluginManager: PluginManager
    ): PluginContainer {
      val obj = json.asJsonObject
      val managedMaps = hashMapOf<String, Map<String, PluginDefWithParent?>>()
      val unmanagedMaps = hashMapOf<String, Map<String, JsonElement>>()
      val gson = pluginManager.gson
      // A section that is not a JSON object, or is missing, is skipped. Managers that share a name
      // overwrite each other's results.
      dataManagers.forEach { dataManager ->
        val name = dataManager.name

        (
          obj.get(name)
            ?: obj.entrySet().find { dataManager.aliases.any { name -> name == it.key } }?.value
          )?.let { member ->
          if (member.isJsonObject) {
            val it = gson.fromJson<Map<String, Any?>>(member, mapType)
            // The section goes through a Map and back so that replaceSharedProperties runs before
            // the typed parse. Both result maps are built from the replaced tree.
            gson.toJsonTree(pluginManager.replaceSharedProperties(it)).asJsonObject.let {
              managedMaps[name] =
                deserializeManagedMap(context, logger, it, dataManager.defType.java)
              // Raw elements are kept even for entries whose typed parse gave null.
              unmanagedMaps[name] = it.entrySet().associate { (name, element) -> name to element }
            }
          }
        }
      }

      return PluginContainer(managedMaps, unmanagedMaps)
    }

    private fun deserializeManagedMap(
      context: JsonDeserializationContext,
      logger: Logger,
      obj: JsonObject,
      typeClass: Class<out PluginDef<out PluginObject>>
    ): Map<String, PluginDefWithParent?> = obj.entrySet().associate { (name, element) ->
      name to tryDeserialize(context, logger, element, typeClass)
    }

    private fun tryDeserialize(
      context: JsonDeserializationContext,
      logger: Logger,
      element: JsonElement,
      typeClass: Class<out PluginDef<out PluginObject>>
    ): PluginDefWithParent? {
      // A non-object entry maps to null, so its key still appears in the managed map.
      val obj = (if (element.isJsonObject) element else null)?.asJsonObject ?: return null
      return try {
        // If "parent" is an object or array, asJsonPrimitive throws IllegalStateException, and the
        // catch below handles it.
        val parent = obj.get("parent")?.takeUnless { it.isJsonNull }?.asJsonPrimitive?.asString
        context.deserialize<PluginDef<PluginObject>>(element, typeClass)?.let {
          PluginDefWithParent(parent, it)
        }
      } catch (e: JsonSyntaxException) {
        logger.error("unable to parse json: $element")
        null
      } catch (e: IllegalStateException) { // a parent that is not a name
        logger.error("unable to parse json: $element")
        null
      }
    }
  }
}
