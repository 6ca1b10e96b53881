/*
 * Registers one client receiver for the builds payload type. It hands each received payload to the
 * client thread and branches on its concrete subtype. That opens the builds screen for a given
 * Pokémon, build list and slot, opens the party selection screen, or passes a feedback message to
 * the in-game HUD.
 */
package com.veldanix.builds.client

import com.veldanix.builds.common.payloads.OpenBuildsPartyScreenPayload
import com.veldanix.builds.common.payloads.OpenBuildsScreenPayload
import com.veldanix.builds.common.payloads.PurchaseFeedbackPayload
import com.veldanix.builds.common.payloads.S2CBuildsPayload

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking

@Environment(EnvType.CLIENT)
class BuildClient : ClientModInitializer {
    override fun onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(S2CBuildsPayload.ID) { payload, context ->
            context.client().execute {
                // Any other subtype of S2CBuildsPayload matches no branch and is ignored.
                when (payload) {
                    is OpenBuildsScreenPayload -> {
                        context.client().method_1507(BuildsScreen(payload.pokemonName, payload.builds, payload.slot))
                    }
                    is OpenBuildsPartyScreenPayload -> {
                        context.client().method_1507(BuildsPartyScreen())
                    }
                    is PurchaseFeedbackPayload -> {
                        context.client().field_1705.method_1743().method_1812(payload.message)
                    }
                }
            }
        }
    }
}
