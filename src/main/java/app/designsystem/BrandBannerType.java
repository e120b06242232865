/*
 * Holds a shared SpacerDimens and builds RadiusDimens and SizeDimens when loaded.
 */
package app.designsystem;

public abstract class BrandBannerType implements DesignSystem {
   public static final SpacerDimens defaultColors = new SpacerDimens();

   static {
      new RadiusDimens();
      new SizeDimens();
   }
}
