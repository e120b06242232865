/*
 * Implements Density using a ScaleConverter. density and fontScale are stored as given, while the
 * sp conversions go through the converter and read neither field. equals, hashCode and toString
 * cover all three properties.
 */
package app.ui.util2

import app.di.HashHelper
import fontscale.ScaleConverter
import units.TextUnits

class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: ScaleConverter
) : Density {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DensityWithConverter) {
            return false
        }
        // Float.compareTo makes NaN equal to NaN and treats 0.0 and -0.0 as different, in line
        // with java.lang.Float.hashCode below.
        if (density.compareTo(other.density) != 0) {
            return false
        }
        if (fontScale.compareTo(other.fontScale) != 0) {
            return false
        }
        if (converter != other.converter) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return converter.hashCode() + HashHelper.combineFloat(java.lang.Float.hashCode(this.density) * 31, fontScale, 31)
    }

    // 4294967296L is the Sp unit type
    override fun toSp(f: Float): Long {
        return TextUnits.pack(4294967296L, converter.convertDpToSp(f));
    }

    override fun toPx(j: Long): Float {
        // Rejects any packed value whose unit differs from the type toSp writes, then passes its
        // number to the converter.
        if (!BannerOwner.isSame(ItemProvider.getType(j), 4294967296L)) {
            throw IllegalStateException("Only Sp can convert to Px")
        } else {
            return converter.convertSpToDp(ItemProvider.getValue(j));
        }
    }

    override fun toString(): String {
        return "DensityWithConverter(density=" + this.density + ", fontScale=" + this.fontScale + ", converter=" + this.converter + ')';
    }
}
