/*
 * Declares an action as a name plus optional JSON parameters.
 */
package org.nortador.agent

import kotlinx.serialization.json.JsonObject

interface Action {
    val action: String
    val params: JsonObject?
}
