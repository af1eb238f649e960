package com.teltavel.rsmc.plugins.builtin.scripts

import com.teltavel.rsmc.plugins.api.script.BaseScript

// Helpers that scripts call (Misc); no hooks of their own
interface UtilScript : BaseScript
