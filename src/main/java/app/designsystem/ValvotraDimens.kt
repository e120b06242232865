package app.designsystem

/**
 * Every group falls back to its own default, so ValvotraDimens() gives the full default set.
 */
data class ValvotraDimens(
    override val space: SpacerDimens = SpacerDimens(),
    override val radius: RadiusDimens = RadiusDimens(),
    override val size: SizeDimens = SizeDimens(),
    override val dsSizes: DsSizes = DsSizes()
) : DesignSystem
