package com.teltavel.rsmc.eventhandler

// The combat-level colour bands of EntityRenderHandler, on (camera level - entity level): red for a much stronger
// entity through yellow (equal) to green for a much weaker one, in bands of three levels.
internal object EntityRenderHandlerCombatColorsClosure : (Int) -> Boolean {
    override fun invoke(diff: Int) = diff <= -10
}

internal object EntityRenderHandlerCombatColorsClosure2 : (Int) -> Boolean {
    override fun invoke(diff: Int) = diff in -9..-7
}

internal object EntityRenderHandlerCombatColorsClosure3 : (Int) -> Boolean {
    override fun invoke(diff: Int) = diff in -6..-4
}

internal object EntityRenderHandlerCombatColorsClosure4 : (Int) -> Boolean {
    override fun invoke(diff: Int) = diff in -3..-1
}

internal object EntityRenderHandlerCombatColorsClosure5 : (Int) -> Boolean {
    override fun invoke(diff: Int) = diff == 0
}

internal object EntityRenderHandlerCombatColorsClosure6 : (Int) -> Boolean {
    override fun invoke(diff: Int) = diff in 1..3
}

internal object EntityRenderHandlerCombatColorsClosure7 : (Int) -> Boolean {
    override fun invoke(diff: Int) = diff in 4..6
}

internal object EntityRenderHandlerCombatColorsClosure8 : (Int) -> Boolean {
    override fun invoke(diff: Int) = diff in 7..9
}

internal object EntityRenderHandlerCombatColorsClosure9 : (Int) -> Boolean {
    override fun invoke(diff: Int) = diff >= 10
}
