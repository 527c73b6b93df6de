package iIl11l1l1i

/** Kotlin's ArrayAsCollection under the name the code uses: an array seen as a read-only collection. */
class iI1I1ilI1i_2<T>(private val values: Array<out T>, private val isVarargs: Boolean) : AbstractCollection<T>() {
    override val size: Int
        get() = values.size

    override fun iterator(): Iterator<T> = values.iterator()
}
