/*
 * Shows a client-side panel with the builds for one Pokémon, grouped by format, where the player
 * picks a format, picks a build tab, reads its ability, nature, EVs and moves, and sends a
 * purchase request for the chosen build. Rendering, tooltips and click handling each recompute the
 * same pixel layout from the screen size, so the offsets in method_25394, renderTooltips and
 * method_25402 must stay in step. selectedFormat and selectedBuildIndex are the shared state:
 * clicks change them, rendering clamps the index, and the purchase button reads both when pressed.
 * RenderHelper supplies the drawing primitives.
 */
package com.veldanix.builds.client

import com.cobblemon.mod.common.api.abilities.Abilities
import com.cobblemon.mod.common.api.moves.Moves
import com.veldanix.builds.common.BuildData
import com.veldanix.builds.common.payloads.PurchaseBuildPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437
import org.apache.commons.lang3.text.WordUtils

/**
 * availableBuilds maps a format key to its list of builds, and slot is passed unchanged into the
 * purchase payload.
 */
@Environment(EnvType.CLIENT)
class BuildsScreen(
    private val pokemonName: String,
    private val availableBuilds: Map<String, List<BuildData>>,
    private val slot: Int
) : class_437(class_2561.method_43470("Builds")) {

    private var selectedFormat = "singles"
    private var selectedBuildIndex = 0
    private var closeButtonHovered = false
    /**
     * Only these two keys get format buttons, in this order, so any other key in availableBuilds
     * has no button to draw or click.
     */
    private val formatOrder = listOf("singles", "doubles")

    private companion object {
        const val PANEL_WIDTH = 340
        const val PANEL_HEIGHT = 245
        const val PADDING = 10
    }

    override fun method_25426() {
        super.method_25426()
        if (!availableBuilds.containsKey(selectedFormat)) {
            // When the default format has no entry, the first key in the map is used instead; with
            // an empty map it stays "singles" and the render shows the no-builds message.
            selectedFormat = availableBuilds.keys.firstOrNull() ?: "singles"
        }

        // Inside the bottom of the panel, below the moves.
        val buttonX = (field_22789 - 150) / 2
        // Example: a screen height of 300 gives (300 + 245) / 2 - 30 = 242, which is 30 px above
        // the panel's bottom edge at 27 + 245 = 272.
        val buttonY = (field_22790 + PANEL_HEIGHT) / 2 - 30
        method_37063(StyledButtonWidget(buttonX, buttonY, 150, 20, class_2561.method_43470("COMPRAR").method_27692(class_124.field_1067)) {
            // The lambda reads selectedFormat and selectedBuildIndex when the button is pressed,
            // so it sends the selection current at that moment, not the one at init.
            ClientPlayNetworking.send(PurchaseBuildPayload(slot, selectedFormat, selectedBuildIndex))
        })
    }

    override fun method_25420(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // Replaces the default background with a full-screen gradient between two translucent
        // colours.
        context.method_25296(0, 0, field_22789, field_22790, 0xC0110F40.toInt(), 0xD0101010.toInt())
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // Centres the panel; for example, a screen width of 480 gives panelX = (480 - 340) / 2 =
        // 70.
        val panelX = (field_22789 - PANEL_WIDTH) / 2
        val panelY = (field_22790 - PANEL_HEIGHT) / 2

        // Hover is recomputed every frame and method_25402 relies on it, so a close click uses the
        // cursor position of the last rendered frame; the 12x12 box matches what drawCloseButton
        // draws at panelX + 318, panelY + 10.
        closeButtonHovered = mouseX >= panelX + PANEL_WIDTH - 22 && mouseX <= panelX + PANEL_WIDTH - 10 &&
                mouseY >= panelY + 10 && mouseY <= panelY + 22

        RenderHelper.drawPanel(context, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT)

        val title = class_2561.method_43470("BUILDS DISPONÍVEIS").method_27692(class_124.field_1067)
        context.method_51439(field_22793, title, panelX + (PANEL_WIDTH - field_22793.method_27525(title)) / 2, panelY + 10, 0xFFFFFF, true)

        val pokemonTitle = class_2561.method_43470(pokemonName.replaceFirstChar { it.uppercase() }).method_27692(class_124.field_1054)
        context.method_51439(field_22793, pokemonTitle, panelX + (PANEL_WIDTH - field_22793.method_27525(pokemonTitle)) / 2, panelY + 10 + 12, 0xFFFFFF, true)

        renderFormatButtons(context, panelX, panelY)

        val builds = availableBuilds[selectedFormat]
        if (builds.isNullOrEmpty()) {
            val noBuildsText = class_2561.method_43470("Nenhuma build de ${selectedFormat.replaceFirstChar { it.uppercase() }} encontrada.").method_27692(class_124.field_1080)
            context.method_51439(field_22793, noBuildsText, panelX + (PANEL_WIDTH - field_22793.method_27525(noBuildsText)) / 2, panelY + 120, 0xFFFFFF, true)
        } else {
            // Resets an index left over from a longer list before the tabs and details index into
            // it; renderTooltips runs later in this frame and depends on this reset.
            if (selectedBuildIndex >= builds.size) {
                selectedBuildIndex = 0
            }
            renderBuildTabs(context, panelX, panelY, builds)
            renderBuildDetails(context, panelX, panelY, builds[selectedBuildIndex])
        }

        // Widgets, including the purchase button, draw over the panel, and the close button and
        // tooltips come after them so they stay on top.
        super.method_25394(context, mouseX, mouseY, delta)

        RenderHelper.drawCloseButton(context, panelX + PANEL_WIDTH - 22, panelY + 10, closeButtonHovered)

        renderTooltips(context, mouseX, mouseY)
    }

    private fun renderTooltips(context: class_332, mouseX: Int, mouseY: Int) {
        val panelX = (field_22789 - PANEL_WIDTH) / 2
        val panelY = (field_22790 - PANEL_HEIGHT) / 2

        val builds = availableBuilds[selectedFormat] ?: return
        if (builds.isEmpty()) return
        val currentBuild = builds[selectedBuildIndex]

        val infoX = panelX + PADDING
        // Must match the first currentY in renderBuildDetails (panelY + 45 + 50); the 20-pixel
        // height matches the ability pill.
        val abilityY = panelY + 45 + 50
        val infoWidth = PANEL_WIDTH - PADDING * 2

        if (mouseX >= infoX && mouseX <= infoX + infoWidth && mouseY >= abilityY && mouseY <= abilityY + 20) {
            Abilities.get(currentBuild.ability)?.let { ability ->
                val tooltipLines = field_22793.method_1728(class_2561.method_43470(ability.description.toString()), 170)
                RenderHelper.drawCustomTooltip(context, field_22793, tooltipLines, mouseX, mouseY)
            }
        }

        val movesY = panelY + 168
        val moveBoxWidth = 130
        val moveBoxHeight = 14
        // Moves lay out in two columns 130 px wide, starting 60 px past the padding: index 3 gives
        // column 3 % 2 = 1 and row 3 / 2 = 1, so x = panelX + 200 and y = panelY + 182, matching
        // renderBuildDetails.
        currentBuild.moves.forEachIndexed { index, move ->
            val moveX = panelX + PADDING + 60 + (index % 2) * moveBoxWidth
            val moveY = movesY + (index / 2) * moveBoxHeight
            val moveText = class_2561.method_43470("- $move")
            val textWidth = field_22793.method_27525(moveText)
            // The hit area covers only the drawn text width and one line of height, not the whole
            // 130 px cell.
            if (mouseX >= moveX && mouseX <= moveX + textWidth && mouseY >= moveY && mouseY <= moveY + field_22793.field_2000) {
                val normalizedMoveName = BuildData.moveId(move)
                // When no move is found for the id, no tooltip is drawn.
                Moves.getByName(normalizedMoveName)?.let { moveTemplate ->
                    val tooltipLines = field_22793.method_1728(class_2561.method_43470(moveTemplate.description.toString()), 170)
                    RenderHelper.drawCustomTooltip(context, field_22793, tooltipLines, mouseX, mouseY)
                }
            }
        }
    }

    private fun renderFormatButtons(context: class_332, panelX: Int, panelY: Int) {
        var currentX = panelX + PADDING
        val buttonWidth = 85
        val buttonHeight = 15

        // Absent formats are skipped without advancing currentX, so the buttons pack to the left;
        // method_25402 repeats this exact loop to map clicks back to formats.
        formatOrder.forEach { format ->
            if (availableBuilds.containsKey(format)) {
                val formatText = class_2561.method_43470(format.replaceFirstChar { it.uppercase() }).method_27692(class_124.field_1067)
                val isSelected = format == selectedFormat
                val colorStart = if (isSelected) 0xFF5A5A60.toInt() else 0xFF3E3E42.toInt()
                val colorEnd = if (isSelected) 0xFF4A4A50.toInt() else 0xFF2A2A2E.toInt()
                val textX = currentX + (buttonWidth - field_22793.method_27525(formatText)) / 2

                context.method_25296(currentX, panelY + 45, currentX + buttonWidth, panelY + 45 + buttonHeight, colorStart, colorEnd)
                context.method_49601(currentX, panelY + 45, buttonWidth, buttonHeight, 0xFF4A4A50.toInt())
                context.method_51439(field_22793, formatText, textX, panelY + 45 + 4, 0xFFFFFF, true)
                currentX += buttonWidth + 5
            }
        }
    }

    /**
     * Each tab is the name's text width plus 10 px, with a 5 px gap between tabs; method_25402
     * measures the same way, so spacing changed here must be changed there too.
     */
    private fun renderBuildTabs(context: class_332, panelX: Int, panelY: Int, builds: List<BuildData>) {
        var currentX = panelX + PADDING
        val buttonHeight = 15
        val tabY = panelY + 45 + 25

        builds.forEachIndexed { index, build ->
            val buildText = class_2561.method_43470(build.name)
            val buttonWidth = field_22793.method_27525(buildText) + 10
            val isSelected = index == selectedBuildIndex
            val buttonColor = if (isSelected) 0xFF3E3E42.toInt() else 0xFF2A2A2E.toInt()
            val textColor = if (isSelected) 0xFFFFFFFF.toInt() else 0xFFAAAAAA.toInt()

            context.method_25294(currentX, tabY, currentX + buttonWidth, tabY + buttonHeight, buttonColor)
            context.method_49601(currentX, tabY, buttonWidth, buttonHeight, 0xFF4A4A50.toInt())
            context.method_51439(field_22793, buildText, currentX + 5, tabY + 4, textColor, true)
            currentX += buttonWidth + 5
        }
    }

    private fun renderBuildDetails(context: class_332, panelX: Int, panelY: Int, build: BuildData) {
        // Rows start at panelY + 95 and step 24 px: ability at 95, nature at 119 and EVs at 143,
        // each pill 20 px high, which ends at 163, just above the moves block at 168.
        var currentY = panelY + 45 + 50
        val pillWidth = PANEL_WIDTH - PADDING * 2
        val pillX = panelX + PADDING

        // capitalizeFully lowercases the text and then capitalises each word, so "INTIMIDATE" is
        // shown as "Intimidate".
        val abilityText = class_2561.method_43470(WordUtils.capitalizeFully(build.ability)).method_27692(class_124.field_1075)
        RenderHelper.drawInfoPill(context, field_22793, pillX, currentY, pillWidth, "ABILITY", abilityText)
        currentY += 24

        val natureText = class_2561.method_43470(WordUtils.capitalizeFully(build.nature)).method_27692(class_124.field_1075)
        RenderHelper.drawInfoPill(context, field_22793, pillX, currentY, pillWidth, "NATURE", natureText)
        currentY += 24

        // The EV text is shown exactly as stored, without any recasing.
        val evsText = class_2561.method_43470(build.evs).method_27692(class_124.field_1075)
        RenderHelper.drawInfoPill(context, field_22793, pillX, currentY, pillWidth, "EVs", evsText)

        val movesTitle = class_2561.method_43470("MOVES").method_27692(class_124.field_1080)
        context.method_51439(field_22793, movesTitle, panelX + PADDING + 5, panelY + 168 + 2, 0xFFFFFF, true)

        val movesStartY = panelY + 168
        val moveBoxWidth = 130
        val moveBoxHeight = 14

        build.moves.forEachIndexed { index, move ->
            val moveX = panelX + PADDING + 60 + (index % 2) * moveBoxWidth
            val moveY = movesStartY + (index / 2) * moveBoxHeight
            val moveText = class_2561.method_43470("- $move").method_27692(class_124.field_1060)
            context.method_51439(field_22793, moveText, moveX, moveY, 0xFFFFFF, true)
        }
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // Checked first so that a click on the close box is consumed before any other hit test.
        if (closeButtonHovered) {
            method_25419()
            return true
        }

        val panelX = (field_22789 - PANEL_WIDTH) / 2
        val panelY = (field_22790 - PANEL_HEIGHT) / 2

        // The format button row is 15 px high at panelY + 45, the same geometry
        // renderFormatButtons draws.
        if (mouseY >= panelY + 45 && mouseY <= panelY + 45 + 15) {
            var currentX = panelX + PADDING
            val buttonWidth = 85
            formatOrder.forEach { format ->
                if (availableBuilds.containsKey(format)) {
                    if (mouseX >= currentX && mouseX <= currentX + buttonWidth) {
                        // Clicking the current format keeps the chosen build, while switching
                        // formats resets the selection to the first build.
                        if (selectedFormat != format) {
                            selectedFormat = format
                            selectedBuildIndex = 0
                        }
                        return true
                    }
                    currentX += buttonWidth + 5
                }
            }
        }

        val builds = availableBuilds[selectedFormat]
        // The tab row sits at panelY + 70; clicks that hit no format button or tab fall through to
        // the superclass, which passes them to widgets such as the purchase button.
        if (!builds.isNullOrEmpty() && mouseY >= panelY + 45 + 25 && mouseY <= panelY + 45 + 25 + 15) {
            var currentX = panelX + PADDING
            builds.forEachIndexed { index, build ->
                val tabWidth = field_22793.method_1727(build.name) + 10
                if (mouseX >= currentX && mouseX <= currentX + tabWidth) {
                    selectedBuildIndex = index
                    return true
                }
                currentX += tabWidth + 5
            }
        }

        return super.method_25402(mouseX, mouseY, button)
    }
}
