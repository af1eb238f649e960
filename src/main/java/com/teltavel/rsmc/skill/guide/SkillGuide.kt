/*
 * Keeps one skill's guides grouped by category key, sorts each list on insert, and drops a
 * category once its last guide is removed. getCategories puts the general category first and
 * orders the rest with GuideComparator.
 */
package com.teltavel.rsmc.skill.guide

import com.teltavel.rsmc.skill.Skill

class SkillGuide(private val skill: Skill) {
    private val guides = HashMap<String, MutableList<Guide>>()

    /**
     * Orders categories by the lowest positive level among their guides, then alphabetically
     * by category name.
     */
    private inner class GuideComparator(private val guides: Map<String, List<Guide>>) :
        Comparator<String> {
        // Levels of 0 or below are skipped, and an unknown category or one with none left scores
        // 0. So levels {0,5,3} give 3, while {0} gives 0 and sorts first.
        private fun getMinLevel(category: String): Int {
            return guides[category]
                ?.filter { it.getLevel(skill) > 0 }
                ?.map { it.getLevel(skill) }?.minOrNull()
                ?: 0
        }

        override fun compare(o1: String, o2: String): Int {
            val c1 = getMinLevel(o1).compareTo(getMinLevel(o2))
            return if (c1 != 0) c1 else o1.compareTo(o2)
        }
    }

    fun getCategories(): List<String> {
        val list = guides.keys.toMutableList()
        list.remove(GENERAL)

        list.sortWith(GuideComparator(guides))

        // General is taken out before sorting and put back at index 0, so it always comes first,
        // even when it holds no guides.
        list.add(0, GENERAL)

        return list
    }

    fun addGuide(guide: Guide, category: String = GENERAL) {
        guides.getOrPut(category) { mutableListOf() }.let {
            it.add(guide)
            it.sort()
        }
    }

    fun removeGuide(guide: Guide, category: String = GENERAL) {
        guides[category]?.let {
            it.remove(guide)
            if (it.isEmpty()) {
                guides.remove(category)
            }
        }
    }

    fun getGuides(category: String = GENERAL): List<Guide> {
        return guides[category] ?: emptyList()
    }

    fun getAllGuides(): List<Guide> {
        return guides.values.flatten()
    }

    companion object {
        const val GENERAL = "guide.all.category.general"
    }
}
