/*
 * Declares a client-side mod entry point whose initialization method has an empty body.
 */
package com.veldanix

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
object LeanBuildsClient : ClientModInitializer {
	override fun onInitializeClient() {
	}
}
