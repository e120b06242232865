package app.designsystem;

import app.model.serial.DefaultLocalValueProvider;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

/**
 * Keeps a single shared StaticProvidableCompositionLocal, which is built once when the class loads.
 */
public abstract class TransformationDefaults {
   public static final StaticProvidableCompositionLocal defaultTransformation;

   static {
      // Argument 2 is passed to the factory as it stands.
      DefaultLocalValueProvider defaultFactory = new DefaultLocalValueProvider(2);
      defaultTransformation = new StaticProvidableCompositionLocal(defaultFactory);
   }
}
