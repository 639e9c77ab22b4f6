/*
 * The file annotations compile these top-level functions into the JVM facade class
 * kotlin.text.StringsKt. No function keeps state, and each returns the wrapped standard call's
 * result directly. Where a delimiter is missing, most substring wrappers return the whole input.
 */
@file:JvmMultifileClass
@file:JvmName("StringsKt")

package kotlin.text

// Shared call sites that forward to the standard string functions with fixed arguments.

fun A(text: String, delimiter: String): String = text.substringAfter(delimiter)

/**
 * With no dot the result is empty: "a.tar.gz" gives "gz" and "README" gives "". C below returns
 * "README" instead.
 */
fun B(text: String): String = text.substringAfterLast('.', "")

fun C(text: String): String = text.substringAfterLast('.')

/**
 * Text without '!' is returned whole.
 */
fun D(text: String): String = text.substringBefore('!')

fun E(text: String): String = text.substringBefore("#")

fun F(text: String): String = text.substringBeforeLast(".")

/**
 * Keeps at most 23 characters; shorter text comes back unchanged.
 */
fun G(text: String): String = text.take(23)

fun H(text: String): String = text.trimMargin()

fun a(sequence: CharSequence, char: Char): Boolean = sequence.contains(char)

fun b(sequence: CharSequence, other: CharSequence): Boolean = sequence.contains(other)

fun c(text: String): String = text.drop(1)

fun d(sequence: CharSequence, char: Char): Boolean = sequence.endsWith(char)

fun e(text: String, suffix: String): Boolean = text.endsWith(suffix)

/**
 * Both null compares true; exactly one null compares false.
 */
fun f(text: String?, other: String?): Boolean = text.equals(other, ignoreCase = true)

// In defaultsMask, bit value 2 makes the search use the default start index instead of startIndex.
fun g(sequence: CharSequence, char: Char, startIndex: Int, defaultsMask: Int): Int =
    sequence.indexOf(char, if ((defaultsMask and 2) != 0) 0 else startIndex)

// In defaultsMask, bit value 2 makes the search use the default start index instead of startIndex.
fun h(sequence: CharSequence, string: String, startIndex: Int, defaultsMask: Int): Int =
    sequence.indexOf(string, if ((defaultsMask and 2) != 0) 0 else startIndex)

// In defaultsMask, bit value 2 makes the search use the default start index instead of startIndex.
fun i(sequence: CharSequence, char: Char, startIndex: Int, defaultsMask: Int): Int =
    sequence.lastIndexOf(char, if ((defaultsMask and 2) != 0) sequence.lastIndex else startIndex)

fun j(sequence: CharSequence, string: String): Int = sequence.lastIndexOf(string)

/**
 * Pads with zeros on the left, so "7" with length 3 gives "007". Text already that long is
 * unchanged.
 */
fun k(text: String, length: Int): String = text.padStart(length, '0')

/**
 * Compares length characters of text starting at thisOffset with the start of "Infinity", ignoring
 * case. For example, l("-inf", 1, 3) is true. A range past either end gives false.
 */
fun l(text: String, thisOffset: Int, length: Int): Boolean =
    text.regionMatches(thisOffset, "Infinity", 0, length, true)

fun m(text: String, thisOffset: Int, other: String, otherOffset: Int, length: Int): Boolean =
    text.regionMatches(thisOffset, other, otherOffset, length)

/**
 * "HttpClient" becomes "Http"; text without that suffix is returned as is.
 */
fun n(text: String): String = text.removeSuffix("Client")

/**
 * Strips quotes only when both ends have one: "\"x\"" gives "x", while "\"x" stays.
 */
fun o(text: String): String = text.removeSurrounding("\"")

fun p(text: String, oldChar: Char, newChar: Char): String = text.replace(oldChar, newChar)

fun q(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

/**
 * The limit of 2 splits at the first match only, so "a=B=c" with "=" gives ["a", "B=c"].
 */
fun r(sequence: CharSequence, delimiters: Array<String>): List<String> =
    sequence.split(*delimiters, ignoreCase = true, limit = 2)

fun s(sequence: CharSequence, delimiters: CharArray): List<String> = sequence.split(*delimiters)

fun t(sequence: CharSequence, delimiters: Array<String>): List<String> = sequence.split(*delimiters)

fun u(text: String, prefix: String): Boolean = text.startsWith(prefix, true)

fun v(text: String, prefix: String, startIndex: Int): Boolean = text.startsWith(prefix, startIndex, true)

fun w(sequence: CharSequence, char: Char): Boolean = sequence.startsWith(char)

fun x(text: String, prefix: String): Boolean = text.startsWith(prefix)

fun y(text: String, prefix: String, startIndex: Int): Boolean = text.startsWith(prefix, startIndex)

/**
 * Text without '$' is returned whole.
 */
fun z(text: String): String = text.substringAfter('$')
