/*
 * Reflects over the properties declared on RSMCConfig.Vanilla and adds a boolean option to the
 * builder for each one, keyed by the property name through builder.getKey.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig

import kotlin.reflect.full.declaredMemberProperties

import net.minecraftforge.common.ForgeConfigSpec

internal object VanillaOresOptions : (OptionBuilder)-> Unit{
    /**
     * Properties whose value is not a ForgeConfigSpec.BooleanValue are skipped, because the as?
     * cast gives null and so no option is added for them.
     */
    override fun invoke(builder: OptionBuilder) {

        // Every boolean value declared on RSMCConfig.Vanilla becomes a toggle
        RSMCConfig.Vanilla::class.declaredMemberProperties.forEach {
            (it.get(RSMCConfig.Vanilla) as? ForgeConfigSpec.BooleanValue)?.also { property ->
                builder.booleanOption(builder.getKey(it.name), property)
            }

        }

    }
}
