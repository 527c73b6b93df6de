package iIl11l1l1i

/** Kotlin's array-to-list view (Array.asList) under the name the code uses. */
object lIliii1iii {
    @JvmStatic
    fun <T> IlI1l1i1II(array: Array<out T>): List<T> = array.asList()
}
