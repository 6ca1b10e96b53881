// Stand-in of Cobblemon's abilities, from the stand-in's data file; an unknown name gives null. Not Cobblemon.
package com.cobblemon.mod.common.api.abilities

import com.cobblemon.mod.common.Cobblemon

object Abilities {
    fun get(name: String) = Cobblemon.data.getProperty("ability.$name")?.let { AbilityTemplate(name, it) }
}

class AbilityTemplate(val name: String, val description: String) {
    fun create() = Ability(this)
}

class Ability(val template: AbilityTemplate)
