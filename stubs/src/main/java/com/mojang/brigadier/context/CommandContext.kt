// Stand-in of Brigadier's command context. Not Brigadier.
package com.mojang.brigadier.context

class CommandContext<S>(val source: S)
