/*
 * Checks what an Agent that sets only its name and version inherits: no state, no key codes, and
 * handlers that throw UnsupportedOperationException for every input. Each handler gets a context
 * proxy that fails the test on any call, so the defaults must reject without touching it.
 */
package org.nortador.agent

import java.lang.reflect.Proxy
import kotlin.test.*
import kotlinx.coroutines.runBlocking

class AgentTest {
    // A context that fails on any use: the defaults must not touch it.
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java),
    ) { _, method, _ -> fail("${method.name} called") } as T

    @Test
    fun defaultsHaveNoStateNoKeysAndRejectEveryInput() = runBlocking {
        val agent = object : Agent {
            override val agentName = "plain"
            override val agentVersion = "1.0"
        }
        val intent = object : Intent {
            override val intent = "play"
            override val utterance = "play music"
            override val params = null
        }
        val action = object : Action {
            override val action = "stop"
            override val params = null
        }
        val keyEvent = object : KeyEvent {
            override val keyCode = "VOLUME_UP"
            override val keyAction = KEY_ACTION_PRESSED
        }
        assertNull(agent.agentContext)
        assertEquals(emptyList(), agent.keyCodes)
        val errors = listOf(
            assertFailsWith<UnsupportedOperationException> { agent.handleIntent(intent, unused()) },
            assertFailsWith<UnsupportedOperationException> { agent.handleAction(action, unused()) },
            assertFailsWith<UnsupportedOperationException> { agent.handleKeyEvent(keyEvent, unused()) },
        )
        // Each message is the rejected input's own string followed by " not supported", so the
        // expected list is built from the same objects.
        assertEquals(listOf(intent, action, keyEvent).map { "$it not supported" }, errors.map { it.message })
    }
}
