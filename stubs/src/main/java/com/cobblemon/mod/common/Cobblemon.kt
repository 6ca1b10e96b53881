// Stand-in of Cobblemon 1.6: parties kept in memory, and abilities, moves and natures read from
// the small data file cobblemon-data.properties beside it. Not Cobblemon.
package com.cobblemon.mod.common

import com.cobblemon.mod.common.pokemon.Pokemon
import java.util.Properties
import net.minecraft.class_3222

object Cobblemon {
    val storage = PokemonStoreManager()

    /** Names in lower case, as `ability.NAME`, `move.NAME` and `natures`. */
    internal val data = Properties().apply { Cobblemon::class.java.getResourceAsStream("/cobblemon-data.properties")!!.use(::load) }
}

class PokemonStoreManager {
    private val parties = HashMap<class_3222, PartyStore>()

    fun getParty(player: class_3222) = parties.getOrPut(player) { PartyStore() }
}

/** A party: its Pokémon in order. */
class PartyStore : Iterable<Pokemon> {
    val pokemon = mutableListOf<Pokemon>()

    override fun iterator() = pokemon.iterator()
}
