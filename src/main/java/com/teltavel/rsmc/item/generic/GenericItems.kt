/*
 * Keeps the loaded GenericItem definitions and, on the client, rebakes item models after data
 * loads. The server side returns early from both hooks. postLoad continues only when the texture
 * hash or the definition hash has changed. It then uses reflection to find ModelBakery functions
 * by their parameter classes and calls whichever are found. After that it always calls m_119298_
 * on the bakery.
 */
package com.teltavel.rsmc.item.generic

import com.teltavel.rsmc.item.model.generic.GenericItemOverrideList
import com.teltavel.rsmc.plugins.api.data.DataManager
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.full.functions
import kotlin.reflect.jvm.isAccessible
import net.minecraft.client.Minecraft
import net.minecraft.client.resources.model.ModelBakery
import net.minecraft.client.resources.model.ModelResourceLocation
import net.minecraft.util.profiling.InactiveProfiler
import net.minecraft.util.profiling.ProfilerFiller
import net.minecraftforge.client.model.ForgeModelBakery
import net.minecraftforge.fml.util.thread.EffectiveSide

object GenericItems : DataManager<GenericItem>(GenericItem.Def::class) {
    private var active = true

    private fun isServer() = EffectiveSide.get().isServer

    override fun clearExtra() {
        if (!isServer()) {
            GenericItemOverrideList.clearModels()
        }
    }

    override fun isActive() = active

    override fun postLoad() {
        if (isServer()) {
            return
        }

        // Both checks are evaluated before the test, so neither is skipped by short-circuiting.
        val texHash = DynamicTextures.checkHash()
        val genHash = checkHash()

        // Models only need rebaking when textures or item definitions changed
        if (!texHash && !genHash) {
            return
        }

        // Throws if no bakery instance exists.
        val bakery = ForgeModelBakery.instance()!!

        val modelLoader = findFunction(ModelBakery::class, listOf(ModelBakery::class, ModelResourceLocation::class))
        // If no matching function exists, this step is skipped silently. Otherwise each item's
        // modelLocation is passed to it in turn.
        if (modelLoader != null) {
            for (item in this) {
                modelLoader.call(bakery, item.modelLocation)
            }
        }

        val updateTextures = findFunction(
            ModelBakery::class, listOf(
                ModelBakery::class, ProfilerFiller::class, Int::class
            )
        )

        if (updateTextures != null) {
            updateTextures.call(bakery, InactiveProfiler.f_18554_, Minecraft.m_91087_().f_91066_.f_92027_)
        }

        // This call runs whenever a hash changed, even when neither reflective function was found.
        bakery.m_119298_(Minecraft.m_91087_().f_90987_, InactiveProfiler.f_18554_)
    }

    // Finds a member function by its exact parameter classes (receiver included) and makes it callable
    private fun findFunction(kClass: KClass<*>, paramTypes: List<KClass<*>>): KFunction<*>? {
        // The first match in the functions order wins. Example: the list ModelBakery,
        // ModelResourceLocation matches a member with one ModelResourceLocation argument.
        val fn = kClass.functions.firstOrNull { f ->
            f.parameters.map { it.type.classifier } == paramTypes
        }
        if (fn != null) {
            fn.isAccessible = true
        }
        return fn
    }
}
