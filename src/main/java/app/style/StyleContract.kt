package app.style

// For the layout styles of this package (BorderStroke, EdgeInsets, ElevationStyle,
// GlowStyle, ShadowStyle, LayeredStyle, ComponentShapes, SymmetricShapes): the types they name and
// the tree lacks, with only what those files use.

/** The size a style gives a section along one side; the styles default to [DefaultLocationReceiver]. */
interface LocationReceiver

/** The size a style takes when none is given. */
data object DefaultLocationReceiver : LocationReceiver

/** A horizontal placement (BorderStroke, EdgeInsets), the first layer of a [LayeredStyle]. */
interface AppConfig

/** A vertical placement (ElevationStyle, GlowStyle, ShadowStyle), the second layer of a [LayeredStyle]. */
interface FooterItem

/** A section's layout: its sizes (ComponentShapes) or its placement (LayeredStyle). */
interface LayoutStyle

/** A width or height of [ComponentShapes]. */
interface ScreenRecordingCallback

/** A fixed width or height: [value] units; equal sizes are equal. */
data class ComposerImpl(val value: Int) : ScreenRecordingCallback
