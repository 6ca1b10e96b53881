// Stand-in of Fabric Loader: the host is a dedicated server, whose config folder is in its game folder.
package net.fabricmc.loader.api

import java.nio.file.Path
import net.fabricmc.api.EnvType

class FabricLoader(val configDir: Path) {
    val environmentType = EnvType.SERVER

    companion object {
        lateinit var current: FabricLoader
        fun getInstance() = current
    }
}
