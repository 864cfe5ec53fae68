/*
 * Key events pair a key code with an action string; the constants give the pressed and released
 * values.
 */
package org.nortador.agent

const val KEY_ACTION_PRESSED = "PRESSED"
const val KEY_ACTION_RELEASED = "RELEASED"

interface KeyEvent {
    val keyCode: String
    val keyAction: String
}
