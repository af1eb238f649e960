/*
 * Grants or denies every player alike, based only on the server block crafting config value.
 */
package com.teltavel.rsmc.recipe

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.scripting.EntityWrapper

class ServerBlockRecipeAccess : SecondaryRecipeScript {
    override fun canAccess(player: EntityWrapper): Boolean {
        return RSMCConfig.serverBlockCrafting.get()
    }
}
