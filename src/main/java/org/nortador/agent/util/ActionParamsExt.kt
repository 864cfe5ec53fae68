/*
 * Typed readers for an action's JSON params, in two families. The get functions return null when
 * params are null, the key is absent, the element is the wrong JSON kind, or a primitive's text
 * does not convert; a JSON null also yields null. The require functions throw instead, with a
 * different exception for each failure, so callers choose between defaulting and failing fast.
 */
package org.nortador.agent.util

import kotlinx.serialization.json.*
import org.nortador.agent.Action

private fun Action.getElement(key: String): JsonElement? {
    return params?.get(key)
}

private fun Action.getPrimitive(key: String): JsonPrimitive? {
    // A safe cast, so an object or array under the key reads as null instead of throwing; JsonNull
    // is a primitive and passes through.
    return getElement(key) as? JsonPrimitive
}

fun Action.getString(key: String): String? {
    return getPrimitive(key)?.contentOrNull
}

fun Action.getBoolean(key: String): Boolean? {
    return getPrimitive(key)?.booleanOrNull
}

fun Action.getInt(key: String): Int? {
    // Out-of-range numbers give null: with params {"n": 3000000000}, getInt("n") is null while
    // getLong("n") returns 3000000000.
    return getPrimitive(key)?.intOrNull
}

fun Action.getLong(key: String): Long? {
    return getPrimitive(key)?.longOrNull
}

fun Action.getDouble(key: String): Double? {
    return getPrimitive(key)?.doubleOrNull
}

fun Action.getFloat(key: String): Float? {
    return getPrimitive(key)?.floatOrNull
}

fun Action.getObject(key: String): JsonObject? {
    return getElement(key) as? JsonObject
}

fun Action.getArray(key: String): JsonArray? {
    return getElement(key) as? JsonArray
}

private fun Action.requireElement(key: String): JsonElement {
    // Null params throws IllegalArgumentException with the message shown, and getValue throws
    // NoSuchElementException when the key is absent.
    return requireNotNull(params) { "params == null" }.getValue(key)
}

private fun Action.requirePrimitive(key: String): JsonPrimitive {
    return requireElement(key).jsonPrimitive
}

fun Action.requireString(key: String): String {
    // content is not null-checked, so a JSON null under the key returns the text "null" rather
    // than failing.
    return requirePrimitive(key).content
}

fun Action.requireBoolean(key: String): Boolean {
    return requirePrimitive(key).boolean
}

fun Action.requireInt(key: String): Int {
    // Throws when the number is outside Int range, as 3000000000 is.
    return requirePrimitive(key).int
}

fun Action.requireLong(key: String): Long {
    return requirePrimitive(key).long
}

fun Action.requireDouble(key: String): Double {
    return requirePrimitive(key).double
}

fun Action.requireFloat(key: String): Float {
    return requirePrimitive(key).float
}

fun Action.requireObject(key: String): JsonObject {
    // jsonObject throws IllegalArgumentException when the element is a primitive or an array, the
    // same failure jsonPrimitive gives for an object or array.
    return requireElement(key).jsonObject
}

fun Action.requireArray(key: String): JsonArray {
    return requireElement(key).jsonArray
}
