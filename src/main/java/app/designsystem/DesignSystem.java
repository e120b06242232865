package app.designsystem;

/**
 * Central access to the token groups for colors, radii and sizes.
 */
public interface DesignSystem {
   SpacerDimens getColors();

   RadiusDimens getRadius();

   DsSizes getSizes();

   SizeDimens getSize();
}
