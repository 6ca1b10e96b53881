/*
 * Holds one build's name, ability, nature, EV text and move list, gives the stream codec that
 * carries it over the network, and has a helper that turns move names into ids.
 */
package com.veldanix.builds.common

import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

data class BuildData(
    val name: String,
    val ability: String,
    val nature: String,
    val evs: String,
    val moves: List<String>
) {
    companion object {
        /**
         * A move's name as the game's move id: lower case, without spaces or hyphens, so that
         * "Swords Dance" becomes "swordsdance".
         */
        fun moveId(move: String) = move.lowercase().replace(" ", "").replace("-", "")

        /**
         * Fields are written as four strings and then a string list, and the decoder reads them
         * back in the same order, so a change to one lambda must be matched in the other.
         */
        val CODEC: class_9139<class_9129, BuildData> = class_9139.method_56438(
            { value, buf ->
                buf.method_10814(value.name)
                buf.method_10814(value.ability)
                buf.method_10814(value.nature)
                buf.method_10814(value.evs)
                class_9135.field_48554.method_56433(class_9135.method_56363()).encode(buf, value.moves)
            },
            { buf ->
                BuildData(
                    buf.method_19772(),
                    buf.method_19772(),
                    buf.method_19772(),
                    buf.method_19772(),
                    class_9135.field_48554.method_56433(class_9135.method_56363()).decode(buf)
                )
            }
        )
    }
}
