/*
 * Client-to-server request that names a single slot as an Int, sent with no other fields.
 */
package com.veldanix.builds.common.payloads

import net.minecraft.class_9129
import net.minecraft.class_9139

data class RequestBuildsForSlotPayload(val slot: Int) : C2SBuildsPayload {
    companion object {
        /**
         * Encodes with method_53002 and decodes with readInt, so both sides must use the same int
         * width.
         */
        val DIRECT_CODEC: class_9139<class_9129, RequestBuildsForSlotPayload> = class_9139.method_56438(
            { value, buf -> buf.method_53002(value.slot) },
            { buf -> RequestBuildsForSlotPayload(buf.readInt()) }
        )
    }
}
