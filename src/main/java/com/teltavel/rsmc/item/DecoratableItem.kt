package com.teltavel.rsmc.item

import com.teltavel.rsmc.item.equipment.layer.TextureLayer

// An item worn with texture layers that paint, trim and crest decorations can colour
interface DecoratableItem {
    val layers: List<TextureLayer>
}

// An item worn in the cape slot
interface CapeProvider
