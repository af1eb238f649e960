package com.teltavel.rsmc.recipe

import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player

// By default a result takes nothing itself: the station consumes its grid
internal object RecipeResultClosure : (Player, Container) -> Unit {
    override fun invoke(player: Player, container: Container) {}
}
