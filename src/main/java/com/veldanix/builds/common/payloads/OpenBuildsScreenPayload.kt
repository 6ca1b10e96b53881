/*
 * Server-to-client message with a name, lists of builds grouped by string key, and a slot; the
 * fields go on the wire in that order and are read back in the same order.
 */
package com.veldanix.builds.common.payloads

import com.veldanix.builds.common.BuildData
import java.util.LinkedHashMap
import net.minecraft.class_9129
import net.minecraft.class_9135
import net.minecraft.class_9139

data class OpenBuildsScreenPayload(
    val pokemonName: String,
    val builds: Map<String, List<BuildData>>,
    val slot: Int
) : S2CBuildsPayload {
    companion object {
        /**
         * Decodes into a LinkedHashMap, so the receiver sees the keys in the order the sender
         * wrote them.
         */
        private val BUILDS_MAP_CODEC: class_9139<class_9129, Map<String, List<BuildData>>> = class_9135.method_56377(
            { LinkedHashMap() },
            class_9135.field_48554,
            BuildData.CODEC.method_56433(class_9135.method_56363())
        )

        val DIRECT_CODEC: class_9139<class_9129, OpenBuildsScreenPayload> = class_9139.method_56438(
            { value, buf ->
                buf.method_10814(value.pokemonName)
                BUILDS_MAP_CODEC.encode(buf, value.builds)
                buf.method_53002(value.slot)
            },
            { buf ->
                OpenBuildsScreenPayload(
                    buf.method_19772(),
                    BUILDS_MAP_CODEC.decode(buf),
                    buf.readInt()
                )
            }
        )
    }
}
