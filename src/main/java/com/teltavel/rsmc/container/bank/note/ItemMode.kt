package com.teltavel.rsmc.container.bank.note

// Withdraws the items themselves
object ItemMode : BankingMode {
    override val key = "item"
}
