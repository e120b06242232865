package app.designsystem

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

// Gap filled for ValvotraTheme.kt (getCurrentDimens) and app/autofill/ResourceUtils.kt: the dimens
// local, with no default. TransformationDefaults.java holds the same local in compiled form (case 2
// of app/model/serial/DefaultLocalValueProvider.kt, not on the build yet): once that comes in, this
// should return TransformationDefaults.defaultTransformation.
val LocalValvotraDimens: ProvidableCompositionLocal<DesignSystem> =
    staticCompositionLocalOf { throw IllegalStateException("No LocalValvotraDimens provided") }
