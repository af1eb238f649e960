package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.MapBuilder
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

// Guess: enchanting a gem into a slayer gem is a Slayer action at the gem's level
internal class GemItemKitClosure4x1x1(private val kit: GemItemKit) : (MapBuilder<Skill, Pair<Int, Double>>) -> Unit {
    override fun invoke(map: MapBuilder<Skill, Pair<Int, Double>>) {
        with(map) { Skills.SLAYER += kit.level to kit.experience }
    }
}
