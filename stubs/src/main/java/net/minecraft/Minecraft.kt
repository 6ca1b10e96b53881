// Stand-in of Minecraft 1.21.1 under its intermediary names: only the members that LeanBuilds
// calls. It renders nothing: a draw context records the texts and entities of a frame for the
// host to print, and payloads travel as bytes within one process. Not the game.
package net.minecraft

import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import org.joml.Quaternionf
import org.joml.Vector3f

/** Identifier. */
data class class_2960(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"

    companion object {
        /**
         * No character check here; Minecraft's Identifier.of throws on an invalid namespace or
         * path.
         */
        fun method_60655(namespace: String, path: String) = class_2960(namespace, path)
    }
}

/** Formatting. */
enum class class_124 { field_1067, field_1080, field_1075, field_1054, field_1060 }

/** Text: its string alone, formatting is not kept. */
open class class_2561(val string: String) {
    /**
     * Prints the plain string, which the host's chat lines rely on; Minecraft's texts print a
     * debug form.
     */
    override fun toString() = string

    companion object {
        fun method_43470(string: String) = class_5250(string)
    }
}

/** MutableText. */
class class_5250(string: String) : class_2561(string) {
    /**
     * Ignores the formatting and returns the same text, where Minecraft applies it to the style.
     */
    fun method_27692(formatting: class_124) = this
}

/** OrderedText: one wrapped line. */
class class_5481(val string: String)

/** TextRenderer, with one width for every character. */
class class_327 {
    val field_2000 = 9

    fun method_1727(text: String) = text.length * 6
    fun method_27525(text: class_2561) = method_1727(text.string)
    fun method_30880(text: class_5481) = method_1727(text.string)

    /** Wraps at spaces so that no line is wider than [width], unless one word alone is. */
    fun method_1728(text: class_2561, width: Int): List<class_5481> {
        val lines = mutableListOf<String>()
        for (word in text.string.split(' ')) {
            if (lines.isNotEmpty() && method_1727(lines.last() + " " + word) <= width) lines[lines.size - 1] += " $word"
            else lines += word
        }
        return lines.map(::class_5481)
    }
}

/** DrawContext: draws nothing, and records each text and entity with its position. */
class class_332 {
    val drawn = mutableListOf<String>()

    private fun text(text: String, x: Int, y: Int) {
        drawn += "text \"$text\" at $x,$y"
    }

    fun method_49601(x: Int, y: Int, width: Int, height: Int, color: Int) {}
    fun method_25294(x1: Int, y1: Int, x2: Int, y2: Int, color: Int) {}
    fun method_25296(x1: Int, y1: Int, x2: Int, y2: Int, colorStart: Int, colorEnd: Int) {}
    fun method_27534(renderer: class_327, text: class_2561, centerX: Int, y: Int, color: Int) =
        text(text.string, centerX - renderer.method_27525(text) / 2, y)
    fun method_51439(renderer: class_327, text: class_2561, x: Int, y: Int, color: Int, shadow: Boolean) = text(text.string, x, y)
    fun method_51433(renderer: class_327, text: String, x: Int, y: Int, color: Int, shadow: Boolean) = text(text, x, y)
    fun method_51430(renderer: class_327, text: class_5481, x: Int, y: Int, color: Int, shadow: Boolean) = text(text.string, x, y)
}

/** Screen: draws and clicks the buttons it was given. */
abstract class class_437(title: class_2561) {
    var field_22787: class_310? = null
    var field_22789 = 0
    var field_22790 = 0
    lateinit var field_22793: class_327
    private val children = mutableListOf<class_4185>()

    /** Opens the screen in [client] at the given size: its buttons are made anew by init. */
    fun method_25423(client: class_310, width: Int, height: Int) {
        field_22787 = client
        field_22793 = client.field_1772
        field_22789 = width
        field_22790 = height
        children.clear()
        method_25426()
    }

    protected open fun method_25426() {}
    open fun method_25420(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {}
    open fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) =
        children.forEach { it.method_25394(context, mouseX, mouseY, delta) }
    open fun method_25402(mouseX: Double, mouseY: Double, button: Int) = children.any { it.method_25402(mouseX, mouseY, button) }
    open fun method_25419() = field_22787!!.method_1507(null)

    protected fun <T : class_4185> method_37063(child: T): T {
        children += child
        return child
    }
}

/** ButtonWidget. */
open class class_4185(
    private val x: Int, private val y: Int, var field_22758: Int, var field_22759: Int,
    private val message: class_2561, private val onPress: class_4241, narration: Any
) {
    var field_22764 = true
    var field_22763 = true
    private var hovered = false

    fun method_46426() = x
    fun method_46427() = y
    fun method_49606() = hovered
    fun method_25369() = message

    private fun isOver(mouseX: Double, mouseY: Double) =
        mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759

    fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        hovered = isOver(mouseX.toDouble(), mouseY.toDouble())
        method_48579(context, mouseX, mouseY, delta)
    }

    open fun method_48579(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {}

    /**
     * The button argument is ignored, where Minecraft reacts only to the left button.
     */
    fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        if (!field_22763 || !field_22764 || !isOver(mouseX, mouseY)) return false
        onPress.method_25306(this)
        return true
    }

    fun interface class_4241 {
        fun method_25306(button: class_4185)
    }

    companion object {
        val field_40754: Any = Any()
    }
}

open class class_1937

/** ClientWorld. */
class class_638 : class_1937()

/** LivingEntity. */
open class class_1309

/** InventoryScreen: its entity drawing, recorded with the entity's position. */
object class_490 {
    fun method_48472(context: class_332, x: Float, y: Float, size: Float, offset: Vector3f, rotation: Quaternionf, cameraRotation: Quaternionf?, entity: class_1309) {
        context.drawn += "entity $entity at ${x.toInt()},${y.toInt()}"
    }
}

/** MinecraftClient: the one client of the host, with a 640x360 window. */
class class_310 {
    val field_1772 = class_327()
    val field_1687: class_638? = class_638()
    val field_1705 = class_329()
    var field_1755: class_437? = null

    fun method_1507(screen: class_437?) {
        field_1755 = screen
        screen?.method_25423(this, 640, 360)
    }

    /** Tasks wait for the client's next tick, which the host runs after each line. */
    val tasks = ArrayDeque<Runnable>()
    fun execute(task: Runnable) = tasks.addLast(task)

    companion object {
        private val instance = class_310()
        fun method_1551() = instance
    }
}

/** InGameHud. */
class class_329 {
    private val chat = class_338()
    fun method_1743() = chat
}

/** ChatHud: keeps its messages until the host prints them. */
class class_338 {
    val messages = mutableListOf<class_2561>()
    fun method_1812(message: class_2561) {
        messages += message
    }
}

/** CustomPayload. */
interface class_8710 {
    fun method_56479(): class_9154<out class_8710>

    data class class_9154<T : class_8710>(val comp_2242: class_2960)
}

/** PacketByteBuf, stored in a Netty buffer. */
open class class_2540(private val buf: ByteBuf = Unpooled.buffer()) {
    fun method_53002(value: Int) {
        buf.writeInt(value)
    }

    fun readInt() = buf.readInt()

    fun method_10814(value: String) {
        val bytes = value.toByteArray()
        // A fixed four-byte count with no length limit, where Minecraft writes a VarInt and caps
        // the length.
        method_53002(bytes.size)
        buf.writeBytes(bytes)
    }

    fun method_19772() = String(ByteArray(readInt()).also { buf.readBytes(it) })
    fun method_10817(value: Enum<*>) = method_53002(value.ordinal)
    fun <T : Enum<T>> method_10818(type: Class<T>): T = type.enumConstants[readInt()]
}

/** RegistryByteBuf. */
class class_9129 : class_2540()

/** PacketCodec. */
interface class_9139<in B, V> {
    fun encode(buf: B, value: V)
    fun decode(buf: B): V
    fun <R> method_56433(function: (class_9139<@UnsafeVariance B, V>) -> class_9139<@UnsafeVariance B, R>) = function(this)

    companion object {
        fun <B, V> method_56438(encoder: (V, B) -> Unit, decoder: (B) -> V) = object : class_9139<B, V> {
            override fun encode(buf: B, value: V) = encoder(value, buf)
            override fun decode(buf: B) = decoder(buf)
        }
    }
}

/** PacketCodecs: collections are written as a count, then each element. */
object class_9135 {
    val field_48554: class_9139<class_2540, String> = class_9139.method_56438({ value, buf -> buf.method_10814(value) }, { it.method_19772() })

    fun <B : class_2540, V> method_56363(): (class_9139<B, V>) -> class_9139<B, List<V>> = { codec ->
        class_9139.method_56438({ list, buf ->
            buf.method_53002(list.size)
            list.forEach { codec.encode(buf, it) }
        }, { buf -> List(buf.readInt()) { codec.decode(buf) } })
    }

    fun <B : class_2540, K, V, M : Map<K, V>> method_56377(factory: (Int) -> M, keyCodec: class_9139<B, K>, valueCodec: class_9139<B, V>) =
        class_9139.method_56438<B, M>({ map, buf ->
            buf.method_53002(map.size)
            map.forEach { (key, value) ->
                keyCodec.encode(buf, key)
                valueCodec.encode(buf, value)
            }
        }, { buf ->
            val size = buf.readInt()
            factory(size).also { map ->
                @Suppress("UNCHECKED_CAST")
                repeat(size) { (map as MutableMap<K, V>)[keyCodec.decode(buf)] = valueCodec.decode(buf) }
            }
        })
}

/** TextCodecs: a text travels as its string. */
object class_8824 {
    /**
     * Only the string travels, so style is lost, where Minecraft sends the whole text.
     */
    val field_48540: class_9139<class_9129, class_2561> =
        class_9139.method_56438({ text, buf -> buf.method_10814(text.string) }, { class_2561.method_43470(it.method_19772()) })
}

/** ServerPlayerEntity. */
class class_3222(val name: String)

/** ServerCommandSource: the player who typed the command. */
class class_2168(private val player: class_3222) {
    fun method_9207() = player
}

/** CommandManager. */
object class_2170 {
    fun method_9247(name: String) = com.mojang.brigadier.builder.LiteralArgumentBuilder<class_2168>(name)
}
