/*
 * Tests the get and require readers for Action params against one JSON fixture: get gives null
 * where require throws, and the test pins which exception each failure raises.
 */
package org.nortador.agent.util

import kotlin.test.*
import kotlinx.serialization.json.*
import org.nortador.agent.Action

class ActionParamsExtTest {
    private fun action(params: JsonObject?) = object : Action {
        override val action = "set"
        override val params = params
    }

    private val params = Json.parseToJsonElement(
        """{"s":"x","b":true,"i":7,"l":3000000000,"d":1.5,"o":{"k":1},"a":[1],"n":null,"t":"abc"}""",
    ).jsonObject
    private val full = action(params)

    @Test
    fun getReadsEachTypeAndGivesNullForAnythingElse() {
        assertEquals(
            listOf("x", true, 7, 3000000000L, 1.5, 1.5f, params["o"], params["a"]),
            with(full) {
                listOf(getString("s"), getBoolean("b"), getInt("i"), getLong("l"), getDouble("d"),
                    getFloat("d"), getObject("o"), getArray("a"))
            },
        )
        // Null comes for a missing key, null params, an object read as a string, a string read as
        // an object, and "abc" read as an Int.
        assertEquals(
            List(5) { null },
            listOf(full.getString("missing"), action(null).getString("s"), full.getString("o"),
                full.getObject("s"), full.getInt("t")),
        )
    }

    @Test
    fun requireReadsEachTypeAndThrowsForAnythingElse() {
        assertEquals(
            listOf("x", true, 7, 3000000000L, 1.5, 1.5f, params["o"], params["a"], "null"),
            with(full) {
                listOf(requireString("s"), requireBoolean("b"), requireInt("i"), requireLong("l"),
                    requireDouble("d"), requireFloat("d"), requireObject("o"), requireArray("a"),
                    requireString("n"))
            },
        )
        assertFailsWith<IllegalArgumentException> { action(null).requireString("s") }
        assertFailsWith<NoSuchElementException> { full.requireString("missing") }
        assertFailsWith<IllegalArgumentException> { full.requireString("o") }
        assertFailsWith<NumberFormatException> { full.requireInt("t") }
    }
}
