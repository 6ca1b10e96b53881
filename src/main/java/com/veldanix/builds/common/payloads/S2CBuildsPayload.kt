/*
 * Sends every server-to-client builds payload under one ID. CODEC writes an S2CActionType tag and
 * then the matching variant's body, and decode reads the tag back to pick the variant. Because the
 * interface is sealed, both when expressions must cover every variant, so a new variant won't
 * compile until it gets a tag and branches.
 */
package com.veldanix.builds.common.payloads

import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

sealed interface S2CBuildsPayload : class_8710 {
    companion object {
        val ID: class_8710.class_9154<S2CBuildsPayload> = class_8710.class_9154(class_2960.method_60655("veldanix", "builds_s2c"))

        val CODEC: class_9139<class_9129, S2CBuildsPayload> = class_9139.method_56438(::encode, ::decode)

        // The action type is written first so the receiver knows which payload codec to use.
        private fun encode(value: S2CBuildsPayload, buf: class_9129) = when (value) {
            is OpenBuildsScreenPayload -> {
                buf.method_10817(S2CActionType.OPEN_BUILDS_SCREEN)
                OpenBuildsScreenPayload.DIRECT_CODEC.encode(buf, value)
            }
            is OpenBuildsPartyScreenPayload -> {
                // The party-screen variant has no data, so only its tag is written, and decode
                // returns that single instance.
                buf.method_10817(S2CActionType.OPEN_BUILDS_PARTY_SCREEN)
            }
            is PurchaseFeedbackPayload -> {
                buf.method_10817(S2CActionType.PURCHASE_FEEDBACK)
                PurchaseFeedbackPayload.DIRECT_CODEC.encode(buf, value)
            }
        }

        private fun decode(buf: class_9129): S2CBuildsPayload =
            when (buf.method_10818(S2CActionType::class.java)) {
                S2CActionType.OPEN_BUILDS_SCREEN -> OpenBuildsScreenPayload.DIRECT_CODEC.decode(buf)
                S2CActionType.OPEN_BUILDS_PARTY_SCREEN -> OpenBuildsPartyScreenPayload
                S2CActionType.PURCHASE_FEEDBACK -> PurchaseFeedbackPayload.DIRECT_CODEC.decode(buf)
            }
    }

    /**
     * Every variant reports the shared ID, so all of them travel under the one builds_s2c
     * identifier.
     */
    override fun method_56479(): class_8710.class_9154<out S2CBuildsPayload> = ID
}
