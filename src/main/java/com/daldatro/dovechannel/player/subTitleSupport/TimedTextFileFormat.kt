/*
 * Contract for formats that parse a named stream into a TimedTextObject and write one back as an
 * untyped value.
 */
package com.daldatro.dovechannel.player.subTitleSupport

import java.io.IOException
import java.io.InputStream

interface TimedTextFileFormat {
    @Throws(FatalParsingException::class, IOException::class)
    fun parseFile(fileName: String, inputStream: InputStream): TimedTextObject

    fun toFile(tto: TimedTextObject): Any
}
