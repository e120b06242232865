package app.designsystem

/**
 * Every group falls back to its own default, so ValvotraDimens() gives the full default set.
 */
data class ValvotraDimens(
    private val space: SpacerDimens = SpacerDimens(),
    private val radius: RadiusDimens = RadiusDimens(),
    private val size: SizeDimens = SizeDimens(),
    private val dsSizes: DsSizes = DsSizes()
) : DesignSystem {
    // DesignSystem is a Java interface: its getters are implemented as functions.
    override fun getSpace(): SpacerDimens = space
    override fun getRadius(): RadiusDimens = radius
    override fun getSize(): SizeDimens = size
    override fun getDsSizes(): DsSizes = dsSizes
}
