/*
 * Builds one nested section for each Config-valued property of RSMCConfig.Ores, finding the
 * properties by reflection.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.RSMCConfig

import kotlin.reflect.full.declaredMemberProperties

internal object OresOptions : (OptionBuilder) -> Unit{
    override fun invoke(builder: OptionBuilder) {

       // One sub-section per ore config declared on RSMCConfig.Ores
       RSMCConfig.Ores::class.declaredMemberProperties.filter {
            // Properties holding anything other than a Config are skipped, so only ore entries get
            // sections.
            it.get(RSMCConfig.Ores) is RSMCConfig.Ores.Config
        }.forEach {
            val config = it.get(RSMCConfig.Ores) as RSMCConfig.Ores.Config

            builder(it.name, OreOptions(config))
        }

    }
}
