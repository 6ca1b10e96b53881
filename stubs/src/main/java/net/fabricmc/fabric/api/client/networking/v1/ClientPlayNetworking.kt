// Stand-in of Fabric API's client networking: the host's one client talks to its one player's server side. Not Fabric.
package net.fabricmc.fabric.api.client.networking.v1

import host.Host
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.fabric.api.networking.v1.Receivers
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_310
import net.minecraft.class_8710

object ClientPlayNetworking {
    class Context(private val client: class_310) {
        fun client() = client
    }

    internal val receivers = Receivers<Context>()

    fun <T : class_8710> registerGlobalReceiver(id: class_8710.class_9154<T>, handler: (T, Context) -> Unit) = receivers.register(id, handler)

    fun send(payload: class_8710) =
        ServerPlayNetworking.receivers.deliver(PayloadTypeRegistry.playC2S(), payload, ServerPlayNetworking.Context(Host.player))
}
