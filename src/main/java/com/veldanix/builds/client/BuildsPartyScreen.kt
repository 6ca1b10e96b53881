/*
 * Shows a party picker. On init it copies the client's party and creates one placeholder
 * PokemonEntity. Each frame it draws a centered panel with six fixed cards and renders every
 * occupied slot by pointing that single entity at the slot's Pokémon. A click on an occupied card
 * sends the slot index to the server and closes the screen, while the cancel button only closes
 * it. Rendering and click handling compute the same grid geometry separately, so a layout change
 * must be made in both.
 */
package com.veldanix.builds.client

import com.cobblemon.mod.common.client.CobblemonClient
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Pokemon
import com.veldanix.builds.common.payloads.RequestBuildsForSlotPayload

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_4185
import net.minecraft.class_437
import net.minecraft.class_490

import org.joml.Quaternionf
import org.joml.Vector3f

@Environment(EnvType.CLIENT)
class BuildsPartyScreen : class_437(class_2561.method_43470("Builds - Selecionar Pokémon")) {

    /**
     * Snapshot of the party taken at init; only indices 0 to 5 are ever read, and missing ones
     * show as empty cards.
     */
    private var party: List<Pokemon> = emptyList()
    /**
     * Stays null when there was no world at init, in which case occupied cards get a slot frame
     * but no model.
     */
    private var pokemonEntity: PokemonEntity? = null

    override fun method_25426() {
        super.method_25426()
        party = CobblemonClient.storage.party.toList()
        
        // Shared entity, re-pointed at each party member while rendering the slots
        val world = field_22787?.field_1687
        if (world != null) {
            pokemonEntity = PokemonEntity(world, Pokemon())
        }

        val centerX = field_22789 / 2
        // The panel is 180 tall and centered, so its bottom is 90 below center; a button at +65
        // with height 20 ends at +85, inside the panel.
        val startY = field_22790 / 2 + 65
        
        method_37063(StyledButtonWidget(centerX - 75, startY, 150, 20, class_2561.method_43470("CANCELAR").method_27692(class_124.field_1067)) {
            method_25419()
        })
    }

    override fun method_25420(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // Replaces the default background with a full-screen vertical gradient between two fixed
        // ARGB colors.
        context.method_25296(0, 0, field_22789, field_22790, 0xC0110F40.toInt(), 0xD0101010.toInt())
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        val panelWidth = 340
        val panelHeight = 180
        // For an 854x480 screen this gives startX 257 and startY 150; mouseClicked repeats these
        // numbers and must match.
        val startX = (field_22789 - panelWidth) / 2
        val startY = (field_22790 - panelHeight) / 2

        RenderHelper.drawPanel(context, startX, startY, panelWidth, panelHeight)

        context.method_27534(field_22793, class_2561.method_43470("SELECIONAR POKÉMON").method_27692(class_124.field_1067), field_22789 / 2, startY + 15, 0xFFFFFF)
        context.method_27534(field_22793, class_2561.method_43470("Escolha um Pokémon para ver as builds disponíveis").method_27692(class_124.field_1054), field_22789 / 2, startY + 28, 0xFFFFFF)

        renderPartyGrid(context, startX, startY, mouseX, mouseY)

        // Called last so the cancel button is drawn over the panel.
        super.method_25394(context, mouseX, mouseY, delta)
    }

    private fun renderPartyGrid(context: class_332, startX: Int, startY: Int, mouseX: Int, mouseY: Int) {
        val gridY = startY + 60
        val cardWidth = 50
        val cardHeight = 50
        val cardGap = 5
        // 6 cards of 50 plus 5 gaps of 5 gives 325, so the grid is inset (340 - 325) / 2 = 7
        // pixels from the panel edge.
        val gridWidth = 6 * cardWidth + 5 * cardGap
        val gridStartX = startX + (340 - gridWidth) / 2

        for (i in 0 until 6) {
            val pokemon = party.getOrNull(i)
            // Each card is 55 pixels right of the previous one, so the first card in the example
            // above starts at x 264.
            val cardX = gridStartX + i * (cardWidth + cardGap)
            val cardY = gridY
            
            // Only occupied slots can show the hover highlight.
            val isHovered = mouseX in cardX..(cardX + cardWidth) && mouseY in cardY..(cardY + cardHeight) && pokemon != null

            RenderHelper.drawSlot(context, cardX, cardY, cardWidth, cardHeight, isHovered)

            if (pokemon != null) {
                val entity = pokemonEntity
                if (entity != null) {
                    // Reassigning the shared entity's Pokémon before each draw lets one entity
                    // render every party member in turn.
                    entity.pokemon = pokemon
                    // A fixed yaw plus a half turn about X sets the pose used for every card.
                    val quaternion = Quaternionf().rotateY(0.34906584f).rotateX(Math.PI.toFloat())
                    // Anchors the model at the card's horizontal center, 5 pixels above its bottom
                    // edge, at size 20.
                    class_490.method_48472(context, (cardX + cardWidth / 2).toFloat(), (cardY + cardHeight - 5).toFloat(), 20f, Vector3f(), quaternion, null, entity)
                }
            } else {
                context.method_27534(field_22793, class_2561.method_43470("---"), cardX + cardWidth / 2, cardY + 20, 0xFFAAAAAA.toInt())
            }
        }
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // Widgets such as the cancel button get the click first; the cards are checked only if
        // none consumed it.
        if (super.method_25402(mouseX, mouseY, button)) return true

        val panelWidth = 340
        val panelHeight = 180
        val startX = (field_22789 - panelWidth) / 2
        val startY = (field_22790 - panelHeight) / 2

        val cardWidth = 50
        val cardHeight = 50
        val cardGap = 5
        val gridWidth = 6 * cardWidth + 5 * cardGap
        val gridStartX = startX + (panelWidth - gridWidth) / 2

        for (i in 0 until 6) {
            // Empty slots are skipped, so clicking them falls through to return false.
            val pokemon = party.getOrNull(i) ?: continue
            val cardX = gridStartX + i * (cardWidth + cardGap)
            val cardY = startY + 60
            
            if (mouseX >= cardX && mouseX < cardX + cardWidth && mouseY >= cardY && mouseY < cardY + cardHeight) {
                // The index is the position in the init-time snapshot, 0 to 5.
                ClientPlayNetworking.send(RequestBuildsForSlotPayload(i))
                method_25419()
                return true
            }
        }

        // Clicks outside occupied cards are left unconsumed.
        return false
    }

    @Environment(EnvType.CLIENT)
    private object RenderHelper {
        fun drawPanel(context: class_332, x: Int, y: Int, width: Int, height: Int) {
            // Four layers build the frame: an outer border, a fill inset by 1, an inner border,
            // then a fill inset by 2. The border call takes a width and height, while the fill
            // call takes end coordinates.
            context.method_49601(x, y, width, height, 0xFF000000.toInt())
            context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF1E1E22.toInt())
            context.method_49601(x + 1, y + 1, width - 2, height - 2, 0xFF3A3A40.toInt())
            context.method_25294(x + 2, y + 2, x + width - 2, y + height - 2, 0xFF2A2A2E.toInt())
        }

        fun drawSlot(context: class_332, x: Int, y: Int, width: Int, height: Int, hovered: Boolean) {
            // A translucent overlay, lighter when hovered, so the model drawn afterwards stays
            // visible.
            val color = if (hovered) 0x60FFFFFF.toInt() else 0x40000000.toInt()
            context.method_25294(x, y, x + width, y + height, color)
            context.method_49601(x, y, width, height, 0x80000000.toInt())
        }
    }

    @Environment(EnvType.CLIENT)
    private class StyledButtonWidget(x: Int, y: Int, width: Int, height: Int, message: class_2561, onPress: class_4185.class_4241) :
        class_4185(x, y, width, height, message, onPress, class_4185.field_40754) {
        override fun method_48579(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
            // An invisible button draws nothing.
            if (!field_22764) return
            // The lighter gradient is used only when the button is both active and hovered.
            val bg = if (field_22763 && method_49606()) 0xFF4A4A50.toInt() else 0xFF2A2A2E.toInt()
            val bgEnd = if (field_22763 && method_49606()) 0xFF5A5A60.toInt() else 0xFF3E3E42.toInt()
            val border = 0xFF4A4A50.toInt()
            context.method_25296(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, bg, bgEnd)
            context.method_49601(method_46426(), method_46427(), field_22758, field_22759, border)
            val color = if (field_22763) 0xFFFFFFFF.toInt() else 0xFFAAAAAA.toInt()
            // Text is centered horizontally; (height - 8) / 2 centers an 8-pixel line, giving 6
            // for the 20-tall cancel button.
            context.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, color)
        }
    }
}
