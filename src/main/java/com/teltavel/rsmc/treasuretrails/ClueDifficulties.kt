/*
 * Registry of clue difficulties, filled from ClueDifficulty.Def data.
 */
package com.teltavel.rsmc.treasuretrails

import com.teltavel.rsmc.plugins.api.data.DataManager

object ClueDifficulties : DataManager<ClueDifficulty>(ClueDifficulty.Def::class)
