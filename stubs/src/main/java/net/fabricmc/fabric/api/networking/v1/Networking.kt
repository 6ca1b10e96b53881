// Stand-in of Fabric API's networking: a payload goes as bytes through the codec registered for
// its id, and the other side's receiver for that id gets what those bytes decode to. Not Fabric.
package net.fabricmc.fabric.api.networking.v1

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_310
import net.minecraft.class_3222
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

class PayloadTypeRegistry private constructor() {
    val codecs = HashMap<class_8710.class_9154<*>, class_9139<class_9129, *>>()

    fun <T : class_8710> register(id: class_8710.class_9154<T>, codec: class_9139<class_9129, T>) {
        check(codecs.putIfAbsent(id, codec) == null) { "${id.comp_2242} is registered twice" }
    }

    /** Encodes [payload] with the codec of its id and decodes it again, as the other side does. */
    @Suppress("UNCHECKED_CAST")
    fun carry(payload: class_8710): class_8710 {
        val codec = codecs[payload.method_56479()] as class_9139<class_9129, class_8710>?
            ?: error("No codec is registered for ${payload.method_56479().comp_2242}")
        return codec.decode(class_9129().also { codec.encode(it, payload) })
    }

    companion object {
        private val s2c = PayloadTypeRegistry()
        private val c2s = PayloadTypeRegistry()
        fun playS2C() = s2c
        fun playC2S() = c2s
    }
}

/** One side's receivers, by payload id. */
class Receivers<C> {
    private val handlers = HashMap<class_8710.class_9154<*>, (class_8710, C) -> Unit>()

    @Suppress("UNCHECKED_CAST")
    fun <T : class_8710> register(id: class_8710.class_9154<T>, handler: (T, C) -> Unit) =
        handlers.putIfAbsent(id, handler as (class_8710, C) -> Unit) == null

    fun deliver(registry: PayloadTypeRegistry, payload: class_8710, context: C) {
        val received = registry.carry(payload)
        handlers[payload.method_56479()]?.invoke(received, context)
    }
}

object ServerPlayNetworking {
    class Context(private val player: class_3222) {
        fun player() = player
    }

    internal val receivers = Receivers<Context>()

    fun <T : class_8710> registerGlobalReceiver(id: class_8710.class_9154<T>, handler: (T, Context) -> Unit) = receivers.register(id, handler)

    /**
     * The player argument is ignored and everything goes to the host's one client, where Fabric
     * sends to that player alone.
     */
    fun send(player: class_3222, payload: class_8710) =
        ClientPlayNetworking.receivers.deliver(PayloadTypeRegistry.playS2C(), payload, ClientPlayNetworking.Context(class_310.method_1551()))
}
