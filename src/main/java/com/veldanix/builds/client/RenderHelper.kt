/*
 * Holds stateless drawing helpers for BuildsScreen, each drawing straight into the given context
 * with fixed colours and sizes.
 */
package com.veldanix.builds.client

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_327
import net.minecraft.class_332
import net.minecraft.class_5481

@Environment(EnvType.CLIENT)
internal object RenderHelper {

    /**
     * Each layer is drawn 1 px inside the one before and paints over its interior, so only a 1 px
     * ring of each border stays visible around the final fill.
     */
    fun drawPanel(context: class_332, x: Int, y: Int, width: Int, height: Int) {
        // Camada 1: borda preta externa
        context.method_49601(x, y, width, height, 0xFF000000.toInt())

        // Camada 2: fundo escuro
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF1E1E22.toInt())

        // Camada 3: borda interna cinza, mais clara que o fundo
        context.method_49601(x + 1, y + 1, width - 2, height - 2, 0xFF3A3A40.toInt())

        // Camada 4 (interna): fundo principal do painel
        context.method_25294(x + 2, y + 2, x + width - 2, y + height - 2, 0xFF2A2A2E.toInt())
    }

    /**
     * Fills a 12x12 square, the same box BuildsScreen tests for hover, and outlines it one pixel
     * outside at 14x14; the text renderer comes from the client instance, not from a parameter.
     */
    fun drawCloseButton(context: class_332, x: Int, y: Int, hovered: Boolean) {
        val closeButtonColor = if (hovered) 0xFFFF7070.toInt() else 0xFFFF5555.toInt()
        context.method_25294(x, y, x + 12, y + 12, closeButtonColor)
        context.method_49601(x - 1, y - 1, 14, 14, 0xFF000000.toInt())
        context.method_51433(class_310.method_1551().field_1772, "X", x + 4, y + 2, 0xFFFFFFFF.toInt(), true)
    }

    /**
     * Draws a 20 px high translucent strip with the label on the left and the value right-aligned
     * 5 px from the right edge; a value wide enough reaches over the label.
     */
    fun drawInfoPill(context: class_332, textRenderer: class_327, x: Int, y: Int, width: Int, label: String, value: class_2561) {
        context.method_25294(x, y, x + width, y + 20, 0x40000000.toInt())
        context.method_49601(x, y, width, 20, 0x80000000.toInt())
        val labelText = class_2561.method_43470(label).method_27692(class_124.field_1080)
        context.method_51439(textRenderer, labelText, x + 5, y + 6, 0xFFFFFF, true)
        val valueWidth = textRenderer.method_27525(value)
        context.method_51439(textRenderer, value, x + width - valueWidth - 5, y + 6, 0xFFFFFF, true)
    }

    fun drawCustomTooltip(context: class_332, textRenderer: class_327, lines: List<class_5481>, x: Int, y: Int) {
        if (lines.isEmpty()) return

        var width = 0
        lines.forEach { width = maxOf(width, textRenderer.method_30880(it)) }

        // Each line takes the font height plus 1 px of spacing, minus the gap after the last line:
        // 3 lines at a height of 9 give 3 * 10 - 1 = 29.
        val height = lines.size * (textRenderer.field_2000 + 1) - 1

        // Places the text 12 px right of and above the cursor, with the backdrop padded 3 px
        // sideways and 4 px vertically and no adjustment at the screen edges.
        val startX = x + 12
        val startY = y - 12

        context.method_25294(startX - 3, startY - 4, startX + width + 3, startY + height + 4, 0xC0000000.toInt())

        var currentY = startY
        for (line in lines) {
            context.method_51430(textRenderer, line, startX, currentY, 0xFFFFFFFF.toInt(), true)
            currentY += textRenderer.field_2000 + 1
        }
    }
}
