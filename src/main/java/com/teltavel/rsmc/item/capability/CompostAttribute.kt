package com.teltavel.rsmc.item.capability

/**
 * What the points of a compost bucket can be put into (allocated at the compost bin).
 */
@Suppress("EnumEntryName")
enum class CompostAttribute {
    // extra harvests of a crop grown on the compost (ExtraCompostDrop)
    extraLives,
    // lowers the chance of the plant growing on it to get diseased (BlockEntityFarming)
    diseaseResistance,
}
