// Stand-in of Cobblemon's Pokémon: species, ability, nature, EVs and moves. Not Cobblemon.
package com.cobblemon.mod.common.pokemon

import com.cobblemon.mod.common.api.abilities.Ability
import com.cobblemon.mod.common.api.moves.MoveSet
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import java.util.EnumMap

class Species(val name: String)

class Nature(val name: String)

class Pokemon {
    var species = Species("")
    var ability: Ability? = null
    var nature: Nature? = null
    val evs = EnumMap<Stats, Int>(Stats::class.java)
    val moveSet = MoveSet()

    fun updateAbility(ability: Ability) {
        this.ability = ability
    }

    fun setEV(stat: Stats, value: Int) {
        evs[stat] = value
    }
}
