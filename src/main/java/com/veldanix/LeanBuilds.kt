/*
 * Registers a common mod entry point that only logs one greeting line when initialized.
 */
package com.veldanix

import net.fabricmc.api.ModInitializer

import org.slf4j.LoggerFactory

object LeanBuilds : ModInitializer {
	private val logger = LoggerFactory.getLogger("leanbuilds")

	override fun onInitialize() {
		logger.info("Hello Fabric world!")
	}
}
