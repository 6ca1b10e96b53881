// Stand-in of Brigadier: literal commands of one word, without arguments. Not Brigadier.
package com.mojang.brigadier

import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.context.CommandContext

fun interface Command<S> {
    fun run(context: CommandContext<S>): Int
}

class CommandDispatcher<S> {
    private val commands = HashMap<String, Command<S>>()

    fun register(command: LiteralArgumentBuilder<S>) {
        commands[command.literal] = command.command!!
    }

    /**
     * An unknown command throws IllegalArgumentException here, whereas Brigadier throws
     * CommandSyntaxException.
     */
    fun execute(input: String, source: S) =
        (commands[input.trim()] ?: throw IllegalArgumentException("Unknown or incomplete command: $input")).run(CommandContext(source))
}
