package app.serialization7;

import nn.H_2;

public final class TextSerializer extends H_2 {

  /**
   * Shared instance, created when the class is first initialized.
   */
  public static final TextSerializer instance = new TextSerializer(
      X4.g_2.c(PolymorphicTypeSerializer.instance)
  );

  public TextSerializer(mn.d_2 descriptor) {
    super(descriptor);
  }
}
