/*
 * Client-to-server messages share one payload id and one codec, which writes a C2SActionType tag
 * and then the concrete payload's own DIRECT_CODEC body; decoding reads the tag to pick the body
 * codec.
 */
package com.veldanix.builds.common.payloads

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

sealed interface C2SBuildsPayload : class_8710 {
    /**
     * Every implementation reports the same ID, so the tag alone tells the message kinds apart.
     */
    override fun method_56479(): class_8710.class_9154<out C2SBuildsPayload> = ID

    companion object {
        val ID: class_8710.class_9154<C2SBuildsPayload> = class_8710.class_9154(class_2960.method_60655("buildsmod", "builds_c2s"))

        val CODEC: class_9139<class_9129, C2SBuildsPayload> = class_9139.method_56438(
            { payload, buf ->
                // Action type prefix selects the concrete payload codec
                when (payload) {
                    is RequestBuildsForSlotPayload -> {
                        buf.method_10817(C2SActionType.REQUEST_BUILDS_FOR_SLOT)
                        RequestBuildsForSlotPayload.DIRECT_CODEC.encode(buf, payload)
                    }
                    is PurchaseBuildPayload -> {
                        buf.method_10817(C2SActionType.PURCHASE_BUILD)
                        PurchaseBuildPayload.DIRECT_CODEC.encode(buf, payload)
                    }
                }
            },
            { buf ->
                when (buf.method_10818(C2SActionType::class.java)) {
                    C2SActionType.REQUEST_BUILDS_FOR_SLOT -> RequestBuildsForSlotPayload.DIRECT_CODEC.decode(buf)
                    C2SActionType.PURCHASE_BUILD -> PurchaseBuildPayload.DIRECT_CODEC.decode(buf)
                }
            }
        )
    }
}
