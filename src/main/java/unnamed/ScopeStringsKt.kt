/*
 * Koin lookup and string helpers: resolve fetches an instance of the given class from a scope, and
 * the concat functions join two values into one string.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves an instance from the scope between the reified type markers of the inlined call.
fun resolve(
    markerId: Int,
    typeParameter: String,
    clazz: Class<*>,
    scope: Scope,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
    resultMarkerId: Int,
    resultTypeParameter: String
): Any {
    Intrinsics.reifiedOperationMarker(markerId, typeParameter)
    // A null qualifier or null parameters resolve the default definition with no injected
    // parameters.
    val instance: Any = scope.get(clazz.kotlin, qualifier, parameters)
    Intrinsics.reifiedOperationMarker(resultMarkerId, resultTypeParameter)
    return instance
}

/**
 * Capacity only presizes the builder; a longer result still holds all of a then b.
 */
fun concatWithCapacity(capacity: Int, a: String, b: String): String = buildString(capacity) {
    append(a)
    append(b)
}

fun concatToString(a: String, b: Any?): String = "$a$b"

/**
 * The passed builder is changed in place, and any text already in it is part of the returned
 * string.
 */
fun appendBoth(builder: StringBuilder, a: String, b: String): String = builder.apply {
    append(a)
    append(b)
}.toString()
