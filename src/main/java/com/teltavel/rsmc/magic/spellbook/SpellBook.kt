/*
 * Describes a spell book: its display name, sort order and attached scripts, and how many pages
 * its spells fill on the shared grid. The nested Def is a plugin definition. Processing it builds
 * a book and stores it in SpellBooks under its name, taking any field the definition leaves out
 * from the parent book. toDef turns a book back into a Def.
 */
package com.teltavel.rsmc.magic.spellbook

import com.teltavel.rsmc.container.Grid
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.getKeyOrString
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level

class SpellBook(
    val name: String,
    val displayName: Component,
    val order: Int,
    val scripts: List<SpellBookScript>
) : PluginObject {

    /**
     * Integer division plus one, so a book with zero spells still reports one page.
     */
    fun getPageCount(): Int {
        val spellCount = MagicSpells.getSpellsForSpellBook(name).size
        return (spellCount / (grid.size + 1)) + 1
    }

    /**
     * Scripts that return null add nothing. Each non-null string becomes a literal TextComponent,
     * kept in script order.
     */
    fun getFailureMessages(caster: LivingEntity, world: Level): List<Component> {
        return scripts.mapNotNull { script ->
            script.getFailureMessage(caster, world)?.let {
                TextComponent(it)
            }
        }
    }

    override fun toDef(): Def {
        // An empty script list is written as null, so the definition leaves the field out.
        return Def(displayName.getKeyOrString(), order, scripts.ifEmpty { null }?.map { it.toDef() })
    }

    class Def(
        val displayName: String?,
        val order: Int?,
        val scripts: List<ScriptDef>?
    ) : PluginDef<SpellBook> {
        override fun process(name: String, parent: SpellBook?, manager: PluginManager) {
            // Each field uses the definition's own value, then the parent's, then a default: the
            // book name as text, order 0, or no scripts.
            val baseName = displayName?.let { TextComponent(it) }
                ?: parent?.displayName
                ?: TextComponent(name)

            SpellBooks[name] = SpellBook(
                name = name,
                displayName = baseName,
                order = order ?: parent?.order ?: 0,
                scripts = scripts?.let { manager.resolve(it, SpellBookScript::class) } ?: parent?.scripts ?: listOf()
            )
        }
    }

    companion object {
        val grid = Grid(9, 5)
    }
}
