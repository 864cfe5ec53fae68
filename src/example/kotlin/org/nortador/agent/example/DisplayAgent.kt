/*
 * Keeps the last shown text and a running chime count, answers the "show" and "chime" actions,
 * passes any other action to the Agent default, and publishes both values with the handling
 * request's id as JSON state.
 */
package org.nortador.agent.example

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.*
import org.nortador.agent.*
import org.nortador.agent.util.*

class DisplayAgent : Agent {
    override val agentName = "display"
    override val agentVersion = "2.1"

    private var text = ""
    private var chimes = 0
    override val agentContext = MutableStateFlow(JsonObject(emptyMap()))

    override suspend fun handleAction(action: Action, actionContext: ActionContext) {
        when (action.action) {
            "show" -> text = action.requireString("text")
            "chime" -> chimes += action.getInt("times") ?: 1
            else -> return super.handleAction(action, actionContext)
        }
        // Rejected actions return before this point, so the published state stays as it was.
        agentContext.value = buildJsonObject {
            put("text", text)
            put("chimes", chimes)
            put("requestId", actionContext.requestId)
        }
    }
}
