package com.teltavel.rsmc.droptable.provider

fun List<DropResult>.flatten(): DropResult {
    val items = flatMap { it.items }
    val announcements = flatMap { it.announcements }
    return DropResult(items, announcements)
}
