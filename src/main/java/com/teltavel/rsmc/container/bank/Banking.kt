package com.teltavel.rsmc.container.bank

import com.teltavel.rsmc.container.bank.note.BankingMode
import com.teltavel.rsmc.container.bank.note.ItemMode
import com.teltavel.rsmc.container.bank.note.NoteMode
import com.teltavel.rsmc.container.bank.strategy.BankingStrategy
import com.teltavel.rsmc.container.bank.strategy.DepositStrategy

// The banking strategies and modes by the keys a bank saves
object Banking {
    val strategies: Map<String, BankingStrategy> = listOf(DepositStrategy).associateBy { it.key }

    val modes: Map<String, BankingMode> = listOf(ItemMode, NoteMode).associateBy { it.key }
}
