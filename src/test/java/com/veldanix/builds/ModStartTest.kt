/*
 * Starts the mod through the host in a temporary folder. It checks that start registers the codec
 * for each direction's payload id, and a client receiver that puts a feedback payload's text into
 * chat.
 */
package com.veldanix.builds

import com.veldanix.builds.common.payloads.C2SBuildsPayload
import com.veldanix.builds.common.payloads.PurchaseFeedbackPayload
import com.veldanix.builds.common.payloads.S2CBuildsPayload
import host.Host
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_310
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ModStartTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun startRegistersThePayloadsAndTheClientReceiver() {
        Host.start(folder.root.toPath(), listOf("Garchomp"))

        assertSame(S2CBuildsPayload.CODEC, PayloadTypeRegistry.playS2C().codecs[S2CBuildsPayload.ID])
        assertSame(C2SBuildsPayload.CODEC, PayloadTypeRegistry.playC2S().codecs[C2SBuildsPayload.ID])
        ServerPlayNetworking.send(Host.player, PurchaseFeedbackPayload(class_2561.method_43470("Olá")))
        val client = class_310.method_1551()
        // The host empties the client's task queue only after a typed line, so the test runs the
        // queued tasks itself before it reads the chat.
        client.tasks.forEach { it.run() }
        assertEquals(listOf("Olá"), client.field_1705.method_1743().messages.map { it.string })
    }
}
