package typeprojection

import Fl.V_2
import ym.w_2

/**
 * Holds one type parameter together with its in- and out-projections.
 */
class TypeParameterProjection(
    val typeParameter: V_2,
    val inProjection: w_2,
    val outProjection: w_2,
)
