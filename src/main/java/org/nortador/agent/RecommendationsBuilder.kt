package org.nortador.agent

/**
 * Receiver of the lambda given to IntentContext.renderBlocked. The host creates it and runs the
 * agent's lambda on it.
 */
interface RecommendationsBuilder
