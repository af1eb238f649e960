package com.teltavel.rsmc.util

/**
 * A value that listeners may read and replace, e.g. an amount carried by an event.
 */
class Memo<T>(var value: T)
