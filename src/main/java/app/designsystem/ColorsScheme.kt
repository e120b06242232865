package app.designsystem

// For ValvotraTheme.kt (ThemeContent, ProvideColorScheme): the colour scheme a screen
// asks for; each one picks a palette.
sealed interface ColorsScheme

data object LightColorsScheme : ColorsScheme

data object DarkColorsScheme : ColorsScheme
