/*
 * Contract for reading the spacing, radius, DsSizes and size token sets.
 */
package app.designsystem;

public interface DesignSystem {
   SpacerDimens getSpace();

   RadiusDimens getRadius();

   DsSizes getDsSizes();

   SizeDimens getSize();
}
