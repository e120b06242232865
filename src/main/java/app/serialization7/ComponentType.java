/*
 * Ties each component kind to the kotlinx serializer for its config DTO, so code that has chosen a
 * kind can get the matching serializer from getSerializer. Each serializer is fetched from the
 * DTO's Companion once, when the enum class loads. entries is built from values() once and keeps
 * declaration order.
 */
package app.serialization7;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.serialization.KSerializer;
import remoteconfig.screen.ButtonConfigDto;
import remoteconfig.screen.ContainerConfigDto;
import remoteconfig.screen.ImageConfigDto;
import remoteconfig.screen.TextConfigDto;
import remoteconfig.screen.UnknownConfigDto;

/**
 * Defines what component we should draw.
 */
public enum ComponentType {
  CONTAINER(ContainerConfigDto.Companion.serializer()),
  TEXT(TextConfigDto.Companion.serializer()),
  BUTTON(ButtonConfigDto.Companion.serializer()),
  IMAGE(ImageConfigDto.Companion.serializer()),
  /**
   * UNKNOWN has its own serializer as well, so getSerializer returns one for every constant.
   */
  UNKNOWN(UnknownConfigDto.Companion.serializer());

  private static final EnumEntries<ComponentType> entries = EnumEntriesKt.enumEntries(
      ComponentType.values()
  );

  private final KSerializer serializer;

  ComponentType(KSerializer serializer) {
    this.serializer = serializer;
  }

  public final KSerializer getSerializer() {
    return this.serializer;
  }

  public static EnumEntries<ComponentType> getEntries() {
    return entries;
  }
}
