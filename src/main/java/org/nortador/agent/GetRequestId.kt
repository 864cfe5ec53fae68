/*
 * Supplies a request id string, inherited by the dispatcher and every handler context.
 */
package org.nortador.agent

interface GetRequestId {
    val requestId: String
}
