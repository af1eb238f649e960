package com.teltavel.rsmc.container.bank.note

/**
 * How items are withdrawn from the bank; [key] names it in the bank's saved data.
 */
interface BankingMode {
    val key: String
}
