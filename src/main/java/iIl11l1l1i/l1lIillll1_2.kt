package iIl11l1l1i

/** Kotlin's EmptyList under the name the code uses. */
object l1lIillll1_2 {
    @JvmField
    val ll11Ilii1i: List<Nothing> = emptyList()
}
