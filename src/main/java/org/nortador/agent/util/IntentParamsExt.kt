/*
 * The same pair of reader families, applied to an intent's JSON params. Get functions answer null
 * for every kind of mismatch: no params, no key, wrong element kind, JSON null or text that will
 * not convert. Require functions turn each of those cases into an exception, except that a JSON
 * null still reads as a string.
 */
package org.nortador.agent.util

import kotlinx.serialization.json.*
import org.nortador.agent.Intent

private fun Intent.getElement(key: String): JsonElement? {
    // A params object that is null and one lacking the key are indistinguishable here; both give
    // null.
    return params?.get(key)
}

private fun Intent.getPrimitive(key: String): JsonPrimitive? {
    return getElement(key) as? JsonPrimitive
}

fun Intent.getString(key: String): String? {
    return getPrimitive(key)?.contentOrNull
}

fun Intent.getBoolean(key: String): Boolean? {
    // Text that is not a boolean gives null: {"flag": "yes"} makes getBoolean("flag") null.
    return getPrimitive(key)?.booleanOrNull
}

fun Intent.getInt(key: String): Int? {
    return getPrimitive(key)?.intOrNull
}

fun Intent.getLong(key: String): Long? {
    return getPrimitive(key)?.longOrNull
}

fun Intent.getDouble(key: String): Double? {
    return getPrimitive(key)?.doubleOrNull
}

fun Intent.getFloat(key: String): Float? {
    return getPrimitive(key)?.floatOrNull
}

fun Intent.getObject(key: String): JsonObject? {
    // A JSON null, or a primitive under the key, fails the cast and returns null.
    return getElement(key) as? JsonObject
}

fun Intent.getArray(key: String): JsonArray? {
    return getElement(key) as? JsonArray
}

private fun Intent.requireElement(key: String): JsonElement {
    // requireNotNull fails with IllegalArgumentException; getValue fails with
    // NoSuchElementException for an absent key.
    return requireNotNull(params) { "params == null" }.getValue(key)
}

private fun Intent.requirePrimitive(key: String): JsonPrimitive {
    return requireElement(key).jsonPrimitive
}

fun Intent.requireString(key: String): String {
    // A JSON null under the key comes back as the string "null", not as an error.
    return requirePrimitive(key).content
}

fun Intent.requireBoolean(key: String): Boolean {
    // Throws where getBoolean returns null, so {"flag": "yes"} fails here.
    return requirePrimitive(key).boolean
}

fun Intent.requireInt(key: String): Int {
    return requirePrimitive(key).int
}

fun Intent.requireLong(key: String): Long {
    return requirePrimitive(key).long
}

fun Intent.requireDouble(key: String): Double {
    return requirePrimitive(key).double
}

fun Intent.requireFloat(key: String): Float {
    return requirePrimitive(key).float
}

fun Intent.requireObject(key: String): JsonObject {
    return requireElement(key).jsonObject
}

fun Intent.requireArray(key: String): JsonArray {
    // With {"items": null}, jsonArray throws IllegalArgumentException because JsonNull is not an
    // array.
    return requireElement(key).jsonArray
}
