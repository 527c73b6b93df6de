package app.collections

/**
 * The element n places from the end: 1 is the last.
 */
fun <T> List<T>.elementFromEnd(n: Int): T = this[size - n]
