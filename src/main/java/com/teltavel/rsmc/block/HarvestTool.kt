package com.teltavel.rsmc.block

// The tool a block is harvested with, and the tool level it needs
data class HarvestTool(val type: Type, val level: Int) {
    enum class Type { AXE, PICKAXE, SHOVEL, HOE }
}
