/*
 * One tag per S2CBuildsPayload variant, marking which variant's body follows.
 */
package com.veldanix.builds.common.payloads

internal enum class S2CActionType {
    OPEN_BUILDS_SCREEN,
    OPEN_BUILDS_PARTY_SCREEN,
    PURCHASE_FEEDBACK,
}
