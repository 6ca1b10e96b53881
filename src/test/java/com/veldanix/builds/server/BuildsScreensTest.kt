/*
 * Runs the host as a separate process through Session, typing /builds and clicking drawn texts and
 * entities, and checks each frame the host prints. The frames cover the party screen, a species'
 * builds by format and tab, tooltips on hover, the message for a species without builds, and the
 * builds file, which is written on first start and read on the next.
 */
package com.veldanix.builds.server

import com.veldanix.builds.Session
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class BuildsScreensTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun session() = Session(folder.root.toPath(), "Garchomp", "Gengar", "Magikarp")

    private fun assertShows(frame: String, vararg texts: String) = texts.forEach { assertTrue("$it in $frame", frame.contains("\"$it\"")) }

    @Test
    fun buildsCommandOpensThePartyScreen() = session().use { host ->
        val party = host.type("/builds")

        assertTrue(party, party.contains("screen BuildsPartyScreen"))
        // Entities are printed by species name, so their order here is the party order given to
        // the session.
        assertEquals(listOf("Garchomp", "Gengar", "Magikarp"), Regex("entity (\\w+)").findAll(party).map { it.groupValues[1] }.toList())
        assertEquals(3, Regex("\"---\"").findAll(party).count())
        assertTrue(host.click(party, "CANCELAR").contains("(no screen)"))
    }

    @Test
    fun aCardOpensTheBuildsOfItsSpecies() = session().use { host ->
        val builds = host.click(host.type("/builds"), "Garchomp")

        assertTrue(builds, builds.contains("screen BuildsScreen"))
        assertShows(builds, "Garchomp", "Swords Dance", "Stealth Rock", "Roughskin", "Jolly", "252 Atk / 4 SpD / 252 Spe", "- Swords Dance", "- Stone Edge")
    }

    @Test
    fun formatsAndTabsShowTheirBuildWithTooltips() = session().use { host ->
        val doubles = host.click(host.click(host.type("/builds"), "Garchomp"), "Doubles")
        assertShows(doubles, "Protect", "4 HP / 252 Atk / 252 Spe", "- Rock Slide")

        val bulky = host.click(doubles, "Bulky")
        assertShows(bulky, "Adamant", "252 HP / 252 Atk / 4 SpD", "- Swords Dance")
        // With "move" the session only hovers, so the frame shows the tooltip and nothing is
        // pressed.
        assertShows(host.click(bulky, "Roughskin", "move"), "Hurts the attacker when it", "is hit by a contact move.")
        assertShows(host.click(bulky, "- Rock Slide", "move"), "Drops boulders on the foes.", "It may make them flinch.")
        // A species with builds in one format has no button for the other.
        val gengar = host.click(host.type("/builds"), "Gengar")
        assertFalse(gengar, gengar.contains("\"Doubles\""))
        // Clicking the text that starts with "X leaves no open screen, which the host prints as
        // (no screen).
        assertTrue(host.click(gengar, "\"X").contains("(no screen)"))
    }

    @Test
    fun aSpeciesWithoutBuildsShowsTheNoBuildsMessage() = session().use { host ->
        assertShows(host.click(host.type("/builds"), "Magikarp"), "Magikarp", "Nenhuma build de Singles encontrada.")
    }

    @Test
    fun theBuildsFileIsWrittenWhenMissingAndReadAtStart() {
        // A session that types nothing still runs the start, which copies the shipped file into
        // the empty config folder.
        session().close()
        val file = folder.root.toPath().resolve("config/leanbuilds/builds.json")
        val shipped = javaClass.getResource("/leanbuilds/builds.json")!!.readText()
        assertEquals(shipped, Files.readString(file))

        // The first build is renamed and a new session is started, which shows that names come
        // from the file on disk as read at start.
        Files.writeString(file, shipped.replace("\"Swords Dance\", \"ability\"", "\"Edited\", \"ability\""))
        session().use { host -> assertShows(host.click(host.type("/builds"), "Garchomp"), "Edited") }
    }
}
