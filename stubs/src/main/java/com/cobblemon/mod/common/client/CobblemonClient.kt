// Stand-in of Cobblemon's client: the party that the host shows the client. Not Cobblemon.
package com.cobblemon.mod.common.client

import com.cobblemon.mod.common.PartyStore

object CobblemonClient {
    val storage = ClientStorage()
}

class ClientStorage {
    var party = PartyStore()
}
