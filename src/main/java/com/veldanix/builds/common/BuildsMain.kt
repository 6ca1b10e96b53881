/*
 * Mod entry point run on both sides: it registers both payload types, then starts the server-side
 * setup only when running as a dedicated server.
 */
package com.veldanix.builds.common

import com.veldanix.builds.common.payloads.C2SBuildsPayload
import com.veldanix.builds.common.payloads.S2CBuildsPayload
import com.veldanix.builds.server.BuildsServer
import net.fabricmc.api.EnvType
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.loader.api.FabricLoader

class BuildsMain : ModInitializer {
    override fun onInitialize() {
        // Registration comes first and runs in every environment, so the payload types are known
        // on the client too and before BuildsServer.init() runs.
        registerPayloads()

        if (FabricLoader.getInstance().environmentType == EnvType.SERVER) {
            BuildsServer.init()
        }
    }

    private fun registerPayloads() {
        val s2cRegistry = PayloadTypeRegistry.playS2C()
        val c2sRegistry = PayloadTypeRegistry.playC2S()

        s2cRegistry.register(S2CBuildsPayload.ID, S2CBuildsPayload.CODEC)
        c2sRegistry.register(C2SBuildsPayload.ID, C2SBuildsPayload.CODEC)
    }
}
