package parcelable

/**
 * For stub/ModelCreator.kt, whose default branch reads a footer item from a parcel: its
 * version, its sort position and whether it is displayed (written as the int 1).
 */
class FooterItem {
    var version: Int = 0
    var sort: Int = 0
    var isDisplay: Boolean = false
}
