/*
 * Contract an agent implements to receive intents, actions and key events, each paired with a
 * context it can use to dispatch or render. Only the name and version have no default: the
 * optional properties default to null or an empty list, and every handler throws
 * UnsupportedOperationException naming the input, so an agent handles only what it overrides.
 */
package org.nortador.agent

import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonObject

interface Agent {

    // Required by M => A

    val agentName: String

    val agentVersion: String

    // Optional by M => A

    val agentContext: StateFlow<JsonObject>?
        get() = null

    val keyCodes: List<String>
        get() = listOf()

    // Required by M <= A

    suspend fun handleIntent(intent: Intent, intentContext: IntentContext) {
        throw UnsupportedOperationException("$intent not supported")
    }

    suspend fun handleAction(action: Action, actionContext: ActionContext) {
        throw UnsupportedOperationException("$action not supported")
    }

    // Optional by M <= A

    suspend fun handleKeyEvent(keyEvent: KeyEvent, keyEventContext: KeyEventContext) {
        throw UnsupportedOperationException("$keyEvent not supported")
    }
}
