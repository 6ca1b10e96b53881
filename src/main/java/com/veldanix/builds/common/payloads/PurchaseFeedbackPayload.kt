/*
 * Carries one message value from server to client as an S2CBuildsPayload variant; its codec
 * handles only the message, not the action tag.
 */
package com.veldanix.builds.common.payloads

import net.minecraft.class_2561
import net.minecraft.class_8824
import net.minecraft.class_9129
import net.minecraft.class_9139

data class PurchaseFeedbackPayload(val message: class_2561) : S2CBuildsPayload {
    companion object {
        /**
         * S2CBuildsPayload.CODEC writes the PURCHASE_FEEDBACK tag first and then calls this codec.
         */
        val DIRECT_CODEC: class_9139<class_9129, PurchaseFeedbackPayload> = class_9139.method_56438(
            { value, buf -> class_8824.field_48540.encode(buf, value.message) },
            { buf -> PurchaseFeedbackPayload(class_8824.field_48540.decode(buf)) }
        )
    }
}
