// Stands in for the host program that loads agents: it keeps them by name, reads one JSON input a
// line from standard input, hands it to an agent with a context of its own, and prints what the
// agents render and dispatch, and their state after each input.
package org.nortador.agent.example

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.*
import org.nortador.agent.*

private val agents = listOf(LampAgent(), DisplayAgent()).associateBy { it.agentName }
/**
 * Shared counter behind every request id; each new action context, including the ones inside
 * intent and key event contexts, increments it once.
 */
private var requests = 0

/**
 * The id is fixed when the context is built, so ids run r1, r2 and so on in the order contexts are
 * created.
 */
private fun actionContext(): ActionContext = object : ActionContext {
    override val requestId = "r${++requests}"

    override suspend fun get(agentName: String): ActionDispatcher.Agent {
        // getValue throws NoSuchElementException for a name not in the map, and nothing here
        // catches it.
        val target = agents.getValue(agentName)
        return object : ActionDispatcher.Agent {
            override val version = target.agentVersion

            // Each dispatched action runs under a fresh context and so gets a new id: an intent
            // handled under r1 that dispatches twice runs those actions as r2 and r3, and the
            // display state then records r3.
            override suspend fun dispatchAction(action: String, params: JsonObject?) {
                println("$requestId: dispatch $action ${params ?: "without params"} to $agentName $version")
                target.handleAction(object : Action {
                    override val action = action
                    override val params = params
                }, actionContext())
            }
        }
    }
}

private fun intentContext(): IntentContext = object : IntentContext,
    ActionDispatcher by actionContext() {
    override suspend fun renderBlocked(title: String?) = println("$requestId: blocked $title")

    override suspend fun renderBlocked(
        title: String,
        recommendations: suspend RecommendationsBuilder.() -> Unit,
    ) {
        // The builder has no members, so the agent's lambda runs only for its effects before the
        // line is printed.
        object : RecommendationsBuilder {}.recommendations()
        println("$requestId: blocked $title, with recommendations")
    }

    override suspend fun renderError(title: String?) = println("$requestId: error $title")
}

private fun keyEventContext(): KeyEventContext = object : KeyEventContext,
    ActionDispatcher by actionContext() {
    override suspend fun renderBlocked(title: String?) = println("$requestId: blocked $title")

    override suspend fun renderError(title: String?) = println("$requestId: error $title")
}

fun main() = runBlocking {
    generateSequence(::readLine).filter { it.isNotBlank() }.forEach { line ->
        val input = Json.parseToJsonElement(line).jsonObject
        fun text(key: String) = input[key]?.jsonPrimitive?.content
        // Without an "agent" key the first map entry, the lamp, is used, since associateBy keeps
        // the list's order.
        val agent = text("agent")?.let(agents::getValue) ?: agents.values.first()
        try {
            // A "keyCode" key makes the line a key event; anything else is treated as an intent
            // and must carry "intent".
            if ("keyCode" in input) {
                agent.handleKeyEvent(object : KeyEvent {
                    override val keyCode = text("keyCode")!!
                    override val keyAction = text("keyAction") ?: KEY_ACTION_PRESSED
                }, keyEventContext())
            } else {
                agent.handleIntent(object : Intent {
                    override val intent = text("intent")!!
                    override val utterance = text("utterance") ?: ""
                    override val params = input["params"]?.jsonObject
                }, intentContext())
            }
        } catch (e: UnsupportedOperationException) {
            println("${agent.agentName} does not support ${text("intent") ?: text("keyCode")}")
        }
        // Every agent's state is printed after each line, changed or not; an agent without a
        // context prints null.
        agents.values.forEach { println("${it.agentName} state: ${it.agentContext?.value}") }
    }
}
