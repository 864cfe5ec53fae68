/*
 * Dims a lamp on the "dim" intent and the DIM_UP and DIM_DOWN keys. Both paths set the level
 * through dim, which clamps it and has the display agent, fetched through the context's
 * dispatcher, show the new text and chime.
 */
package org.nortador.agent.example

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.*
import org.nortador.agent.*
import org.nortador.agent.util.*

class LampAgent : Agent {
    override val agentName = "lamp"
    override val agentVersion = "1.0"
    override val keyCodes = listOf("DIM_UP", "DIM_DOWN")

    private var room = "all rooms"
    private var level = 0
    private var held: String? = null
    override val agentContext = MutableStateFlow(state())

    private fun state() = buildJsonObject {
        put("room", room)
        put("level", level)
        put("held", held)
    }

    private suspend fun dim(to: Int, dispatcher: ActionDispatcher) {
        // Clamping happens before the text is built: level 95 plus DIM_UP gives 105, which is
        // stored and shown as 100%.
        level = to.coerceIn(0, 100)
        val display = dispatcher.get("display")
        display.dispatchAction("show", buildJsonObject { put("text", "$room at $level%") })
        display.dispatchAction("chime")
    }

    override suspend fun handleIntent(intent: Intent, intentContext: IntentContext) {
        if (intent.intent != "dim") return super.handleIntent(intent, intentContext)
        // A missing level blocks with a question; a non-numeric one such as "abc" throws
        // NumberFormatException, which is an IllegalArgumentException, and renders an error.
        // Neither path republishes state.
        val to = try {
            intent.requireInt("level")
        } catch (e: NoSuchElementException) {
            return intentContext.renderBlocked("Dim to which level?") {}
        } catch (e: IllegalArgumentException) {
            return intentContext.renderError("Level must be a whole number")
        }
        // An intent without "room" keeps the previous room; it is set before dim so the display
        // text names it.
        room = intent.getString("room") ?: room
        dim(to, intentContext)
        agentContext.value = state()
    }

    override suspend fun handleKeyEvent(keyEvent: KeyEvent, keyEventContext: KeyEventContext) {
        val step = when (keyEvent.keyCode) {
            "DIM_UP" -> 10
            "DIM_DOWN" -> -10
            else -> return super.handleKeyEvent(keyEvent, keyEventContext)
        }
        // Release clears held without dimming; an unknown key action renders an error and still
        // republishes state.
        when (keyEvent.keyAction) {
            KEY_ACTION_PRESSED -> {
                held = keyEvent.keyCode
                dim(level + step, keyEventContext)
            }
            KEY_ACTION_RELEASED -> held = null
            else -> keyEventContext.renderError("Unknown key action ${keyEvent.keyAction}")
        }
        agentContext.value = state()
    }
}
