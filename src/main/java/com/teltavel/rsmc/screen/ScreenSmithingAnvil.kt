/*
 * Adds nothing of its own and passes its grid container, player inventory and title straight to
 * ScreenStandardGrid.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerGridUtility
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class ScreenSmithingAnvil(
    container: ContainerGridUtility,
    playerInventory: Inventory,
    name: Component
) : ScreenStandardGrid(container, playerInventory, name)
