package app.designsystem;

import app.model.serial.DefaultLocalValueProvider;
import g1.T0_2;

/**
 * Keeps a single shared T0_2, which is built once when the class loads.
 */
public abstract class TransformationDefaults {
   public static final T0_2 defaultTransformation;

   static {
      // Argument 2 is passed to the factory as it stands.
      DefaultLocalValueProvider defaultFactory = new DefaultLocalValueProvider(2);
      defaultTransformation = new T0_2(defaultFactory);
   }
}
