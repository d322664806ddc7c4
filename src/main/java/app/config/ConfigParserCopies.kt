package app.config

// Library copies moved out of ConfigParser.kt (fetch2): the kotlinx-datetime format parse-tree
// builders, coroutine debug helpers and a ktor-io read that stood in ConfigParser's companion, and
// the members of a library output-receiver interface it also implemented. Nothing in the app calls
// them; their library internals are not on the class path.

import app.coroutines.combine
import app.output.Attachment
import app.output.DiscardingSink
import app.output.OutputReceiver
import app.output.OutputSink
import app.packet.readContent
import app.parsing.DigitSpanOperation
import app.parsing.LiteralOperation
import app.parsing.ParseNode
import app.parsing.UnsignedIntReader
import app.parsing.fields.FieldSetter
import app.text.StringReplaceUtils
import io.ktor.utils.io.m_2
import java.io.Serializable
import kotlin.math.min

internal class ConfigParserCopies : OutputReceiver {

    companion object {

        // True if the string has a non-ASCII character or a letter.
        @JvmStatic
        fun containsLetters(value: String): Boolean {
            return value.any { it.code >= 128 || it.isLetter() }
        }

        @JvmStatic
        suspend fun waitForever(reader: m_2): Serializable {
            return reader.h(Long.MAX_VALUE).readContent()
        }

        @JvmStatic
        fun coroutineTrace(coroutineName: String, error: Exception) = StackTraceElement(
            "_COROUTINE.$coroutineName",
            "_",
            error.stackTrace[0].fileName,
            error.stackTrace[0].lineNumber
        )

        // Builds a parse tree for an unsigned number whose missing leading digits may be spaces.
        @JvmStatic
        fun <T> buildSequence(
            leadingDigits: Int?,
            highCeiling: Int?,
            lowCeiling: Int?,
            setter: FieldSetter<T>,
            name: String,
            useSymbols: Boolean,
        ): ParseNode<T> {
            // With symbols, every width counts one extra character for the leading "-", so start
            // and ceiling both grow by one.
            var startLen = leadingDigits ?: 1
            if (useSymbols) startLen++
            val high = highCeiling?.let { it + if (useSymbols) 1 else 0 } ?: Int.MAX_VALUE
            val low = lowCeiling ?: 0
            // Only widths below both ceilings get space-padded alternatives. A null lowCeiling
            // gives 0, so the plain range from startLen to high is returned.
            val ceil = min(high, low)

            if (startLen >= ceil) {
                return range(useSymbols, setter, name, startLen, high)
            }

            var result = range(useSymbols, setter, name, startLen, startLen)

            // Each further length is either all digits or a space followed by the shorter form.
            while (startLen < ceil) {
                startLen++
                result = ParseNode(
                    emptyList(),
                    listOf(
                        range(useSymbols, setter, name, startLen, startLen),
                        combine(listOf(ParseNode(listOf(LiteralOperation(" ")), emptyList()), result)),
                    )
                )
            }

            result = when {
                // When low exceeds high, the input carries low - high leading spaces; low 5 and
                // high 3 means two spaces first.
                low > high -> combine(listOf(
                    ParseNode(listOf(LiteralOperation(StringReplaceUtils.repeat(low - high, " "))), emptyList()),
                    result,
                ))
                // When low is below high, widths from low + 1 to high are also accepted as plain
                // digits.
                low != high -> ParseNode(emptyList(), listOf(
                    range(useSymbols, setter, name, low + 1, high),
                    result,
                ))
                else -> result
            }

            return result
        }

        @JvmStatic
        fun <T> range(useSymbols: Boolean, setter: FieldSetter<T>, name: String, min: Int, max: Int): ParseNode<T> {
            val offset = if (useSymbols) 1 else 0
            // At least one digit must remain after the optional "-".
            check(max >= offset + 1)
            val symbols = buildList {
                if (useSymbols) add(LiteralOperation("-"))
                add(
                    DigitSpanOperation(
                        listOf(UnsignedIntReader(min - offset, max - offset, setter, name, useSymbols))
                    )
                )
            }

            return ParseNode(symbols, emptyList())
        }
    }

    override fun createEmptyResult(t: Int, priority: Int): OutputSink = DiscardingSink()

    override fun attach(today: Attachment): Unit = Unit
    override fun reset(): Unit = Unit

}
