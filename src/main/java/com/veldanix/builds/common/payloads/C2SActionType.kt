/*
 * Tags written ahead of each client-to-server payload to choose its decoder.
 */
package com.veldanix.builds.common.payloads

enum class C2SActionType {
    REQUEST_BUILDS_FOR_SLOT,
    PURCHASE_BUILD
}
