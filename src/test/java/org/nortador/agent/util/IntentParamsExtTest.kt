/*
 * Tests the same get and require readers for Intent params against one JSON fixture, pinning both
 * the null results and the exception each failed require raises.
 */
package org.nortador.agent.util

import kotlin.test.*
import kotlinx.serialization.json.*
import org.nortador.agent.Intent

class IntentParamsExtTest {
    private fun intent(params: JsonObject?) = object : Intent {
        override val intent = "set"
        override val utterance = "set it"
        override val params = params
    }

    private val params = Json.parseToJsonElement(
        """{"s":"x","b":true,"i":7,"l":3000000000,"d":1.5,"o":{"k":1},"a":[1],"n":null,"t":"abc"}""",
    ).jsonObject
    private val full = intent(params)

    @Test
    fun getReadsEachTypeAndGivesNullForAnythingElse() {
        assertEquals(
            listOf("x", true, 7, 3000000000L, 1.5, 1.5f, params["o"], params["a"]),
            with(full) {
                listOf(getString("s"), getBoolean("b"), getInt("i"), getLong("l"), getDouble("d"),
                    getFloat("d"), getObject("o"), getArray("a"))
            },
        )
        // Beyond the missing key, null params and shape mismatches, 3000000000 gives null as an
        // Int since it exceeds Int.MAX_VALUE, 2147483647, though getLong reads it.
        assertEquals(
            List(6) { null },
            listOf(full.getString("missing"), intent(null).getString("s"), full.getString("o"),
                full.getObject("s"), full.getInt("t"), full.getInt("l")),
        )
    }

    @Test
    fun requireReadsEachTypeAndThrowsForAnythingElse() {
        // Requiring a string where the JSON holds null returns the text "null" rather than
        // throwing.
        assertEquals(
            listOf("x", true, 7, 3000000000L, 1.5, 1.5f, params["o"], params["a"], "null"),
            with(full) {
                listOf(requireString("s"), requireBoolean("b"), requireInt("i"), requireLong("l"),
                    requireDouble("d"), requireFloat("d"), requireObject("o"), requireArray("a"),
                    requireString("n"))
            },
        )
        // Null params and a value of the wrong shape raise IllegalArgumentException, a missing key
        // NoSuchElementException.
        assertFailsWith<IllegalArgumentException> { intent(null).requireString("s") }
        assertFailsWith<NoSuchElementException> { full.requireString("missing") }
        assertFailsWith<IllegalArgumentException> { full.requireString("o") }
        assertFailsWith<NumberFormatException> { full.requireInt("t") }
        // An out-of-range number fails like a non-numeric string, with NumberFormatException.
        assertFailsWith<NumberFormatException> { full.requireInt("l") }
    }
}
