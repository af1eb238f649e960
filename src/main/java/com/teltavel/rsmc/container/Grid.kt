package com.teltavel.rsmc.container

// A grid of slots or icons on a screen page
class Grid(val columns: Int, val rows: Int) {
    val size: Int get() = columns * rows
}
