/*
 * Resolves an agent by name to a handle that reports its version and accepts actions; every
 * dispatcher also carries a request id.
 */
package org.nortador.agent

import kotlinx.serialization.json.JsonObject

interface ActionDispatcher : GetRequestId {

    interface Agent {
        val version: String

        suspend fun dispatchAction(
            action: String,
            params: JsonObject? = null,
        )
    }

    suspend fun get(agentName: String): Agent
}
