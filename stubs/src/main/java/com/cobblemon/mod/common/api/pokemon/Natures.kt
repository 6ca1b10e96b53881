// Stand-in of Cobblemon's natures, from the stand-in's data file. Not Cobblemon.
package com.cobblemon.mod.common.api.pokemon

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.pokemon.Nature

object Natures {
    fun getNature(name: String) = name.takeIf { it in Cobblemon.data.getProperty("natures").split(" ") }?.let(::Nature)
}
