package com.teltavel.rsmc.plugins.api.script

import com.teltavel.rsmc.scripts.getArgs

/**
 * Invokes the function if the script has it, passing the named arguments as one object.
 */
fun InvocableScript.invokeWithList(name: String, args: () -> List<Pair<String, Any?>>): Any? =
    invokeIfPresent(name) { getArgs(args()) }
