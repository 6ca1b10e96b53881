// Stand-in of Cobblemon's moves, from the stand-in's data file; an unknown name gives null. Not Cobblemon.
package com.cobblemon.mod.common.api.moves

import com.cobblemon.mod.common.Cobblemon

object Moves {
    fun getByName(name: String) = Cobblemon.data.getProperty("move.$name")?.let { MoveTemplate(name, it) }
}

class MoveTemplate(val name: String, val description: String) {
    fun create() = Move(this)
}

class Move(val template: MoveTemplate)

/** Four places, each a move or none. */
class MoveSet {
    val moves = arrayOfNulls<Move>(4)

    fun setMove(index: Int, move: Move?) {
        moves[index] = move
    }
}
