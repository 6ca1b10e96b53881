/*
 * Buys builds through the COMPRAR button in a host process and checks the chat line and the party
 * the host prints afterwards. A valid build changes only the chosen Pokémon, and each failure
 * names its cause and leaves every Pokémon as it was.
 */
package com.veldanix.builds.server

import com.veldanix.builds.Session
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class PurchaseTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * What the host prints for a Pokémon no purchase has touched: no ability or nature, no EVs and
     * four empty move places.
     */
    private val unchanged = "ability null, nature null, EVs {}, moves [-, -, -, -]"

    private fun session() = Session(folder.root.toPath(), "Garchomp", "Gengar", "Magikarp")

    /** Opens the builds of [species], picks [tab] and clicks COMPRAR; returns what follows. */
    private fun Session.buy(species: String, tab: String): String {
        val builds = click(type("/builds"), species)
        return click(click(builds, tab), "COMPRAR")
    }

    @Test
    fun buyingFromTheButtonAppliesTheBuild() = session().use { host ->
        val builds = host.click(host.click(host.type("/builds"), "Garchomp"), "Doubles")

        assertTrue(host.click(host.click(builds, "Bulky"), "COMPRAR").contains("chat: Build Bulky aplicada a Garchomp!"))
        val party = host.type("party")
        // EVs the build leaves out are set to 0, so all six stats appear.
        assertTrue(party, party.contains("Garchomp: ability roughskin, nature adamant, " +
            "EVs {HP=252, ATTACK=252, DEFENCE=0, SPECIAL_ATTACK=0, SPECIAL_DEFENCE=4, SPEED=0}, " +
            "moves [earthquake, rockslide, dragonclaw, swordsdance]"))
        assertTrue(party, party.contains("Gengar: $unchanged"))
    }

    @Test
    fun aFailedPurchaseSaysWhyAndChangesNothing() {
        // Each build below breaks one part, and its name is the tab the test clicks to pick it.
        val build = "{\"name\": \"%s\", \"ability\": \"%s\", \"nature\": \"%s\", \"evs\": \"%s\", \"moves\": [\"Earthquake\", \"%s\"]}"
        val file = folder.root.toPath().resolve("config/leanbuilds/builds.json")
        Files.createDirectories(file.parent)
        // Because the file exists before the session starts, the shipped default is not copied, so
        // these four Garchomp singles builds are the only builds.
        Files.writeString(file, "{\"garchomp\": {\"singles\": [" + listOf(
            build.format("Move", "roughskin", "jolly", "252 Atk", "Splash Dance"),
            build.format("Ability", "sandveil", "jolly", "252 Atk", "Protect"),
            build.format("Nature", "roughskin", "grumpy", "252 Atk", "Protect"),
            build.format("EVs", "roughskin", "jolly", "252 Atk / 4 Luck", "Protect")
        ).joinToString() + "]}}")

        session().use { host ->
            assertTrue(host.buy("Garchomp", "Move").contains("chat: Compra falhou: golpe desconhecido: Splash Dance."))
            assertTrue(host.buy("Garchomp", "Ability").contains("chat: Compra falhou: habilidade desconhecida: sandveil."))
            assertTrue(host.buy("Garchomp", "Nature").contains("chat: Compra falhou: natureza desconhecida: grumpy."))
            // Only the bad part is quoted, trimmed: "4 Luck" names no known stat, while "252 Atk"
            // before it passes.
            assertTrue(host.buy("Garchomp", "EVs").contains("chat: Compra falhou: EVs inválidos: 4 Luck."))
            val magikarp = host.click(host.type("/builds"), "Magikarp")
            // Magikarp has no builds in this file, so the purchase stops at the build lookup,
            // before any part is checked.
            assertTrue(host.click(magikarp, "COMPRAR").contains("chat: Compra falhou: Magikarp não tem essa build de singles."))
            // Splitting on the unchanged text gives one more piece than there are matches. Three
            // matches therefore mean that the failures changed no Pokémon, Garchomp included.
            assertEquals(3, host.type("party").split(unchanged).size - 1)
        }
    }
}
