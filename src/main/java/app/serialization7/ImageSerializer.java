package app.serialization7;

import nn.H_2;

public final class ImageSerializer extends H_2 {

  /**
   * Singleton created eagerly, though the public constructor still allows more instances.
   */
  public static final ImageSerializer instance = new ImageSerializer(
      X4.g_2.c(NamedEnumSerializer.instance)
  );

  public ImageSerializer(mn.d_2 descriptor) {
    super(descriptor);
  }
}
