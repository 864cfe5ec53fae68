/*
 * Intent handler context adding blocked and error rendering; the recommendations form needs a
 * non-null title and a suspending builder block.
 */
package org.nortador.agent

interface IntentContext : ActionDispatcher {

    suspend fun renderBlocked(
        title: String? = null,
    )

    suspend fun renderBlocked(
        title: String,
        recommendations: suspend RecommendationsBuilder.() -> Unit,
    )

    suspend fun renderError(
        title: String? = null,
    )
}
