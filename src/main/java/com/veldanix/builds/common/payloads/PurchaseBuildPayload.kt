/*
 * Client request naming a slot, a format name and a build index; the codec writes an int, a string
 * and an int, and reads them back in that order.
 */
package com.veldanix.builds.common.payloads

import net.minecraft.class_9129
import net.minecraft.class_9139

data class PurchaseBuildPayload(val slot: Int, val formatName: String, val buildIndex: Int) : C2SBuildsPayload {
    companion object {
        val DIRECT_CODEC: class_9139<class_9129, PurchaseBuildPayload> = class_9139.method_56438(
            { value, buf ->
                buf.method_53002(value.slot)
                buf.method_10814(value.formatName)
                buf.method_53002(value.buildIndex)
            },
            { buf ->
                PurchaseBuildPayload(buf.readInt(), buf.method_19772(), buf.readInt())
            }
        )
    }
}
