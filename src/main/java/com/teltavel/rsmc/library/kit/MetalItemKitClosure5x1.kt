/*
 * Fills a drop-table builder with the kit's platelegs and plateskirt, each given the same weight
 * of 1f.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.droptable.DropTables

internal class MetalItemKitClosure5x1(private val kit: MetalItemKit) : (DropTables.Builder) -> Unit {
    override fun invoke(builder: DropTables.Builder) {
        with(builder) {
            kit.platelegs.weighted(1f)
            kit.plateskirt.weighted(1f)
        }
    }
}
