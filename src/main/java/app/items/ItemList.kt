package app.items

import app.result3.ResultItem
import kotlinx.collections.immutable.ImmutableList

/** For `app/result3/DialogResultScreenContent.kt`: the rows of a result dialog's body or footer, in order. */
typealias ItemList = ImmutableList<ResultItem>
