/*
 * Ties each system event kind to the kotlinx serializer for its properties DTO. Code that has
 * chosen a kind gets the matching serializer from getSerializer. All five serializers come from
 * the DTO Companions once, when the enum class loads. entries caches values() in declaration order
 * for iteration.
 */
package app.serialization7;

import app.model.LinkedItem;
import app.model.SelviRexPropertiesDto;
import app.model.TextItem;
import app.model.UpgradeAppPropertiesDto;
import app.model.UpgradeDevicePropertiesDto;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.serialization.KSerializer;

public enum SystemEventType {
  UPGRADE_APP(UpgradeAppPropertiesDto.Companion.serializer()),
  UPGRADE_DEVICE(UpgradeDevicePropertiesDto.Companion.serializer()),
  PUSH_INIT(SelviRexPropertiesDto.Companion.serializer()),
  /**
   * TIME_ZONE and USER_SESSION reuse the general TextItem and LinkedItem serializers rather than
   * dedicated DTOs.
   */
  TIME_ZONE(TextItem.Companion.serializer()),
  USER_SESSION(LinkedItem.Companion.serializer());

  private static final EnumEntries<SystemEventType> entries = EnumEntriesKt.enumEntries(
      SystemEventType.values()
  );

  private final KSerializer serializer;

  SystemEventType(KSerializer serializer) {
    this.serializer = serializer;
  }

  public final KSerializer getSerializer() {
    return this.serializer;
  }

  public static EnumEntries<SystemEventType> getEntries() {
    return entries;
  }
}
