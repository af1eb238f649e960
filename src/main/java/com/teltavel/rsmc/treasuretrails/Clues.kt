/*
 * Manages Clue definitions through DataManager, declaring ClueDifficulties as a dependency. It
 * picks a weighted random clue for a given difficulty.
 */
package com.teltavel.rsmc.treasuretrails

import com.teltavel.rsmc.plugins.api.data.DataManager
import com.teltavel.rsmc.util.getRandomItem
import java.util.Random
import kotlin.random.asKotlinRandom

object Clues: DataManager<Clue>(Clue.Def::class) {
    override val dependencies = listOf(ClueDifficulties)

    fun getRandomForDifficulty(random: Random, difficulty: ClueDifficulty): Clue? {
        // Keeps only clues valid for the difficulty, then draws one using each clue's weight and
        // tail, with the Java Random adapted to a Kotlin Random.
        return filter { it.isValidForDifficulty(difficulty) }
            .getRandomItem(random.asKotlinRandom(), getTail = Clue::tail, getWeight = Clue::weight)
    }
}
