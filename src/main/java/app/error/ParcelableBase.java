/*
 * Abstract Parcelable root; concrete subclasses must supply the Parcelable methods themselves.
 */
package app.error;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {}
