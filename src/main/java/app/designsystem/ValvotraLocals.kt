package app.designsystem

import androidx.compose.runtime.ProvidableCompositionLocal

// For ValvotraTheme.kt (getCurrentDimens) and app/autofill/ResourceUtils.kt: the dimens
// local under the name the Kotlin files use. It is TransformationDefaults' local in compiled form
// (case 2 of app/model/serial/DefaultLocalValueProvider.kt: read with no provider, it throws
// "No LocalValvotraDimens provided").
@Suppress("UNCHECKED_CAST")
val LocalValvotraDimens: ProvidableCompositionLocal<DesignSystem>
    get() = TransformationDefaults.defaultTransformation as ProvidableCompositionLocal<DesignSystem>
