// Stand-in host: plays Minecraft's and Fabric Loader's part for the mod on its classpath, as a
// dedicated server with one client in the same process and one player typing and clicking on
// standard input. Not the game.
package host

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.client.CobblemonClient
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.Species
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mojang.brigadier.CommandDispatcher
import java.nio.file.Path
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2168
import net.minecraft.class_310
import net.minecraft.class_3222
import net.minecraft.class_332

object Host {
    val player = class_3222("Player")
    private val dispatcher = CommandDispatcher<class_2168>()
    private val client = class_310.method_1551()
    private var mouseX = 0
    private var mouseY = 0

    /** Starts the mod from its fabric.mod.json, in [gameDir], with [species] in the player's party. */
    fun start(gameDir: Path, species: List<String>) {
        FabricLoader.current = FabricLoader(gameDir.resolve("config"))
        val mod = Host::class.java.getResourceAsStream("/fabric.mod.json")!!.reader().use(JsonParser::parseReader).asJsonObject
        val entrypoints = mod["entrypoints"].asJsonObject
        create(entrypoints, "main").forEach { (it as ModInitializer).onInitialize() }
        create(entrypoints, "client").forEach { (it as ClientModInitializer).onInitializeClient() }
        // Registers commands once at start with null registry access and environment, where Fabric
        // passes real ones.
        CommandRegistrationCallback.EVENT.listeners.forEach { it.register(dispatcher, null, null) }
        val party = Cobblemon.storage.getParty(player)
        species.forEach { party.pokemon += Pokemon().apply { this.species = Species(it) } }
        // The client holds the server's own party object, not a synced copy as in Cobblemon.
        CobblemonClient.storage.party = party
    }

    /** Entrypoints of the kotlin adapter are objects; the others are made anew. */
    private fun create(entrypoints: JsonObject, key: String) = (entrypoints[key]?.asJsonArray ?: JsonArray()).map { entry ->
        val adapted = if (entry.isJsonObject) entry.asJsonObject else null
        val type = Class.forName(adapted?.get("value")?.asString ?: entry.asString)
        if (adapted?.get("adapter")?.asString == "kotlin") type.getField("INSTANCE").get(null) else type.getConstructor().newInstance()
    }

    /** Runs one typed line and returns what follows it: the open screen's frame and the new chat messages. */
    fun line(line: String): String {
        val out = StringBuilder()
        val words = line.trim().split(" ")
        when {
            line.startsWith("/") -> try {
                dispatcher.execute(line.substring(1), class_2168(player))
            } catch (e: IllegalArgumentException) {
                out.appendLine(e.message)
            }
            words[0] == "move" || words[0] == "click" -> {
                mouseX = words[1].toInt()
                mouseY = words[2].toInt()
                if (words[0] == "click") {
                    frame()
                    client.field_1755?.method_25402(mouseX.toDouble(), mouseY.toDouble(), 0)
                }
            }
            words[0] == "party" -> Cobblemon.storage.getParty(player).forEach { pokemon ->
                val moves = pokemon.moveSet.moves.map { it?.template?.name ?: "-" }
                out.appendLine("${pokemon.species.name}: ability ${pokemon.ability?.template?.name}, nature ${pokemon.nature?.name}, EVs ${pokemon.evs}, moves $moves")
            }
            else -> out.appendLine("Type /COMMAND, move X Y, click X Y or party")
        }
        while (client.tasks.isNotEmpty()) client.tasks.removeFirst().run()
        out.append(frame().joinToString("") { "  $it\n" }.ifEmpty { "  (no screen)\n" })
        val chat = client.field_1705.method_1743().messages
        chat.forEach { out.appendLine("chat: $it") }
        chat.clear()
        return out.toString()
    }

    /** Draws the open screen with the mouse where it is: its background, then the rest. */
    private fun frame(): List<String> {
        val screen = client.field_1755 ?: return emptyList()
        val context = class_332()
        screen.method_25420(context, mouseX, mouseY, 0f)
        screen.method_25394(context, mouseX, mouseY, 0f)
        return listOf("screen ${screen.javaClass.simpleName}") + context.drawn
    }
}

fun main(args: Array<String>) {
    Host.start(Path.of(""), args.toList())
    println("Party: ${args.joinToString()}. Type /builds, move X Y, click X Y or party (the window is 640x360).")
    generateSequence {
        print("> ")
        System.out.flush()
        readLine()
    }.forEach { print(Host.line(it)) }
}
