/*
 * A named entry; IterableObject stores entries by this name.
 */
package com.teltavel.rsmc.util

interface NamedObject {
    val name: String
}
