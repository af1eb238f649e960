/*
 * Holds the two kinds of leaderboard ranking: by level or by experience.
 */
package com.teltavel.rsmc.util

object Leaderboards {
    enum class Type {
        LEVEL,
        EXPERIENCE,
    }
}
