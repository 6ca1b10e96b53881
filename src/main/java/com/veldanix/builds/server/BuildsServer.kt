package com.veldanix.builds.server

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.abilities.Abilities
import com.cobblemon.mod.common.api.moves.Moves
import com.cobblemon.mod.common.api.pokemon.Natures
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.pokemon.Pokemon
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldanix.builds.common.BuildData
import com.veldanix.builds.common.payloads.C2SBuildsPayload
import com.veldanix.builds.common.payloads.OpenBuildsPartyScreenPayload
import com.veldanix.builds.common.payloads.OpenBuildsScreenPayload
import com.veldanix.builds.common.payloads.PurchaseBuildPayload
import com.veldanix.builds.common.payloads.PurchaseFeedbackPayload
import com.veldanix.builds.common.payloads.RequestBuildsForSlotPayload
import java.nio.file.Files
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2170
import net.minecraft.class_2561
import net.minecraft.class_3222

/**
 * Dedicated server side: the /builds command, the builds data file, and the answers to the
 * client's requests.
 */
object BuildsServer {
    /**
     * Species name in lower case, then format, then that format's builds in file order.
     */
    private var builds: Map<String, Map<String, List<BuildData>>> = emptyMap()

    /**
     * The stat names of a build's EV text, as in "252 Atk / 4 SpD / 252 Spe".
     */
    private val evStats = mapOf(
        "HP" to Stats.HP, "Atk" to Stats.ATTACK, "Def" to Stats.DEFENCE,
        "SpA" to Stats.SPECIAL_ATTACK, "SpD" to Stats.SPECIAL_DEFENCE, "Spe" to Stats.SPEED
    )

    fun init() {
        // Read once here, so an edited file counts only from the next start.
        builds = loadBuilds()

        CommandRegistrationCallback.EVENT.register { dispatcher, _, _ ->
            dispatcher.register(class_2170.method_9247("builds").executes { context ->
                ServerPlayNetworking.send(context.source.method_9207(), OpenBuildsPartyScreenPayload)
                // Brigadier takes 1 as one success.
                1
            })
        }

        ServerPlayNetworking.registerGlobalReceiver(C2SBuildsPayload.ID) { payload, context ->
            val player = context.player()
            when (payload) {
                is RequestBuildsForSlotPayload -> partyPokemon(player, payload.slot)?.let { pokemon ->
                    val species = pokemon.species.name
                    // The file's keys are lower case while the screen keeps the species' own
                    // spelling; a species missing from the file gets an empty map.
                    ServerPlayNetworking.send(player, OpenBuildsScreenPayload(species, builds[species.lowercase()].orEmpty(), payload.slot))
                }
                is PurchaseBuildPayload -> {
                    val message = purchase(partyPokemon(player, payload.slot), payload)
                    ServerPlayNetworking.send(player, PurchaseFeedbackPayload(class_2561.method_43470(message)))
                }
            }
        }
    }

    /**
     * Counts the party as the party screen lists it: its Pokémon in order.
     */
    private fun partyPokemon(player: class_3222, slot: Int): Pokemon? = Cobblemon.storage.getParty(player).elementAtOrNull(slot)

    /**
     * Reads config/leanbuilds/builds.json, first writing there the default shipped with the mod
     * when it is missing.
     */
    private fun loadBuilds(): Map<String, Map<String, List<BuildData>>> {
        val file = FabricLoader.getInstance().configDir.resolve("leanbuilds/builds.json")
        if (Files.notExists(file)) {
            Files.createDirectories(file.parent)
            BuildsServer::class.java.getResourceAsStream("/leanbuilds/builds.json")!!.use { Files.copy(it, file) }
        }
        val type = object : TypeToken<Map<String, Map<String, List<BuildData>>>>() {}.type
        return Files.newBufferedReader(file).use { Gson().fromJson(it, type) }
    }

    /**
     * Applies the requested build to the Pokémon whole, or not at all when any part of it is
     * unknown, and returns the chat line that says which.
     */
    private fun purchase(pokemon: Pokemon?, request: PurchaseBuildPayload): String {
        // Slots travel counted from 0 and the message counts from 1, so slot 0 reads "slot 1".
        pokemon ?: return "Compra falhou: nenhum Pokémon no slot ${request.slot + 1}."
        val species = pokemon.species.name
        // The format name must match the file's key exactly; an index past that format's list also
        // ends here.
        val build = builds[species.lowercase()]?.get(request.formatName)?.getOrNull(request.buildIndex)
            ?: return "Compra falhou: $species não tem essa build de ${request.formatName}."
        val ability = Abilities.get(build.ability) ?: return "Compra falhou: habilidade desconhecida: ${build.ability}."
        val nature = Natures.getNature(build.nature) ?: return "Compra falhou: natureza desconhecida: ${build.nature}."
        val evs = HashMap<Stats, Int>()
        // "252 Atk / 4 SpD / 252 Spe" gives three parts, each a number then a stat name. An empty
        // text gives one empty part, so a build without EVs fails.
        for (part in build.evs.split("/")) {
            val words = part.trim().split(" ")
            val stat = evStats[words.last()]
            val value = words.first().toIntOrNull()
            // Extra spaces inside a part make more than two words, and that fails too. The number
            // has no bound here.
            if (words.size != 2 || stat == null || value == null) return "Compra falhou: EVs inválidos: ${part.trim()}."
            // A stat named twice keeps its last value.
            evs[stat] = value
        }
        // The return inside this inline lambda leaves purchase itself, so a bad move stops it
        // before any change.
        val moves = build.moves.map { move ->
            Moves.getByName(BuildData.moveId(move)) ?: return "Compra falhou: golpe desconhecido: $move."
        }

        // Every check stands above this line, so a failed purchase leaves the Pokémon untouched. A
        // step moved above it could change part of a Pokémon whose purchase then fails.
        pokemon.updateAbility(ability.create())
        pokemon.nature = nature
        // Stats the build leaves out are set to 0: "252 HP / 252 Atk / 4 SpD" leaves Def, SpA and
        // Spe at 0.
        evStats.values.forEach { pokemon.setEV(it, evs[it] ?: 0) }
        // Places past the build's moves are emptied, so the moveset is the build's alone.
        for (index in 0 until 4) {
            // Moves past the fourth are checked above but never set.
            pokemon.moveSet.setMove(index, moves.getOrNull(index)?.create())
        }
        return "Build ${build.name} aplicada a $species!"
    }
}
