/*
 * Draws a button with its own look in place of the default one: a two-colour fill, a one-colour
 * outline and a label, with colours picked from field_22763 and method_49606(); the Environment
 * annotation limits it to the client.
 */
package com.veldanix.builds.client

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_4185

@Environment(EnvType.CLIENT)
class StyledButtonWidget(
    x: Int, y: Int, width: Int, height: Int,
    message: class_2561,
    onPress: class_4185.class_4241
) : class_4185(x, y, width, height, message, onPress, class_4185.field_40754) {

    override fun method_48579(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        if (!field_22764) return // Don't render if invisible
        
        // Background gradient colors
        val bgColor = if (field_22763 && method_49606()) 0xFF60C476.toInt()
                      else if (field_22763) 0xFF50A466.toInt()
                      else 0xFF3A3A40.toInt()
                      
        val bgColorEnd = if (field_22763 && method_49606()) 0xFF40A456.toInt()
                         else if (field_22763) 0xFF308446.toInt()
                         else 0xFF2A2A2E.toInt()
                         
        val borderColor = if (field_22763) 0xFF206436.toInt()
                          else 0xFF4A4A50.toInt()
        
        // Draw button background (gradient)
        context.method_25296(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, bgColor, bgColorEnd)
        
        // Draw border
        context.method_49601(method_46426(), method_46427(), field_22758, field_22759, borderColor)
        
        // Draw text
        val textColor = if (field_22763) 0xFFFFFFFF.toInt() else 0xFFAAAAAA.toInt()
        val client = class_310.method_1551()
        context.method_27534(
            client.field_1772,
            method_25369(), // message
            method_46426() + field_22758 / 2,
            method_46427() + (field_22759 - 8) / 2,
            textColor
        )
    }
}
