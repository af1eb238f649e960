/*
 * Turns a drop context into the chat text naming where a drop came from, with one function object
 * per source; translation arguments put the attacker before the target.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.droptable.DropSource.Companion.both
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent

/**
 * Yields whatever context.both yields, so the result may be null.
 */
internal object DropSourceCompanionCOMBATClosure : (DropTableContext) -> Component? {
    override fun invoke(context: DropTableContext) =
        context.both { target, attacker -> TranslatableComponent("drop.source.combat", attacker.m_7755_(), target.m_7755_()) }
}

internal object DropSourceCompanionPICKPOCKETClosure : (DropTableContext) -> Component? {
    override fun invoke(context: DropTableContext) =
        context.both { target, attacker -> TranslatableComponent("drop.source.pickpocket", attacker.m_7755_(), target.m_7755_()) }
}

/**
 * Uses only the attacker, so this text and the resource text are never null.
 */
internal object DropSourceCompanionCASKETClosure : (DropTableContext) -> Component? {
    override fun invoke(context: DropTableContext): Component = TranslatableComponent("drop.source.casket", context.attacker.m_7755_())
}

internal object DropSourceCompanionRESOURCEClosure : (DropTableContext) -> Component? {
    override fun invoke(context: DropTableContext): Component = TranslatableComponent("drop.source.resource", context.attacker.m_7755_())
}
