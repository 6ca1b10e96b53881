// Stand-in of Fabric API's events: the listeners, which the host calls. Not Fabric.
package net.fabricmc.fabric.api.event

class Event<T> {
    val listeners = mutableListOf<T>()

    fun register(listener: T) {
        listeners += listener
    }
}
