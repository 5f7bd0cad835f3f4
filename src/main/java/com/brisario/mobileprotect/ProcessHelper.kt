/*
 * Runs external commands under a short timeout and reads system properties through a native
 * function once the name passes a pattern check. executeCommand returns either the trimmed
 * standard output or, if the process wrote to stderr, that text prefixed with "ERROR".
 * readSystemProperty returns an empty string for rejected names.
 */
package com.brisario.mobileprotect

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

fun executeCommand(command: Array<String>, timeoutMs: Long = 200L): String {
    val process = ProcessBuilder(*command).start()
    // A process still running after timeoutMs is destroyed, and its output is not read.
    if (!process.waitFor(timeoutMs, TimeUnit.MILLISECONDS)) {
        process.destroy()
        throw TimeoutException(command.joinToString(" "))
    }
    // Both streams are read only after the process has exited, and stderr content takes precedence
    // over stdout in the result.
    val errorOutput = BufferedReader(InputStreamReader(process.errorStream)).readText()
    val response = BufferedReader(InputStreamReader(process.inputStream)).readText().trim()
    process.destroy()
    if (errorOutput.isNotEmpty()) {
        return "ERROR $errorOutput"
    }
    return response
}

private val propertyNamePattern = "^([a-zA-Z0-9]+([-_.][a-zA-Z0-9]+)*)".toRegex()
fun readSystemProperty(propertyName: String): String {
    // The pattern must match a prefix of the name: "ro.debuggable" passes, while a name starting
    // with "-" or "." is rejected.
    if (!propertyName.contains(propertyNamePattern)) {
        return ""
    }
    return nativeReadProp(propertyName)
}

private external fun nativeReadProp(propertyName: String): String
