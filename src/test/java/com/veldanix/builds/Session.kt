package com.veldanix.builds

import java.nio.file.Path

/**
 * The stand-in host started as the README starts it, in [dir] as its game folder, typed into one
 * line at a time.
 */
class Session(dir: Path, vararg party: String) : AutoCloseable {
    /**
     * A new JVM for each session, so the host's objects start fresh each time.
     */
    private val process = ProcessBuilder(
        Path.of(System.getProperty("java.home"), "bin", "java").toString(),
        "-cp", System.getProperty("java.class.path"), "host.HostKt", *party
    ).directory(dir.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start()
    private val output = process.inputStream.bufferedReader()
    private val input = process.outputStream.bufferedWriter()

    init {
        // Swallows the banner up to the first prompt, so type returns only its own line's output.
        read()
    }

    /** What the host prints up to its next prompt. */
    private fun read(): String {
        val text = StringBuilder()
        // Read one character at a time, because the prompt ends without a newline.
        while (!text.endsWith("> ")) {
            val char = output.read()
            // -1 means the host exited.
            check(char >= 0) { "The host stopped after: $text" }
            text.append(char.toChar())
        }
        return text.removeSuffix("> ").toString()
    }

    fun type(line: String): String {
        input.write(line + "\n")
        input.flush()
        return read()
    }

    /** Clicks, or with [line] `move` hovers, just inside where [frame] first drew [drawn], a text or an entity. */
    fun click(frame: String, drawn: String, line: String = "click"): String {
        // The optional quote lets this match both a quoted text and an unquoted entity name; only
        // the first match counts.
        val (x, y) = Regex("${Regex.escape(drawn)}\"? at (\\d+),(\\d+)").find(frame)!!.destructured
        return type("$line ${x.toInt() + 1} ${y.toInt() + 1}")
    }

    override fun close() {
        // Closing its input ends the host's read loop, so waitFor returns.
        input.close()
        process.waitFor()
    }
}
