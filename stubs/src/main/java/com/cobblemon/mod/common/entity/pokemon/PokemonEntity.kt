// Stand-in of Cobblemon's Pokémon entity, named by its species when drawn. Not Cobblemon.
package com.cobblemon.mod.common.entity.pokemon

import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_1309
import net.minecraft.class_1937

class PokemonEntity(world: class_1937, var pokemon: Pokemon) : class_1309() {
    override fun toString() = pokemon.species.name
}
