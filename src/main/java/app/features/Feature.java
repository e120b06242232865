/*
 * Lists ten app features, each bound at construction to a Setting that supplies its default config
 * value and its Kotlin type. getDefaultValue and getType only delegate to that setting. getEntries
 * returns the entries list, which is built once when the class initializes.
 */
package app.features;

import app.remoteconfig.ConfigProperties;
import app.result.CompatAdapter;

import kotlin.enums.EnumEntriesKt;

import io.sentry.hints.i_2;

import kotlin.enums.EnumEntries;

import metadata.MetadataProvider;

import providers.DefaultsProvider;

import ui.settings.Setting;
import kotlin.reflect.KClass;

public enum Feature {
   CORE(new i_2(2)),
   PUSH_INIT(new CompatAdapter(3)),
   TIME_ZONE(new DefaultsProvider(3)),
   UPGRADE_APP(new i_2(3)),
   UPGRADE_DEVICE(new MetadataProvider(3)),
   USER_SESSION(new CompatAdapter(4)),
   BANNERS(new DefaultsProvider(2)),
   PAYMENT(new MetadataProvider(2)),
   VIDEO_FEED(new DefaultsProvider(4)),
   WEB_INTERACTION(new i_2(4));

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   private final Setting metaDataProvider;

   /**
    * Each constant's setting is fixed when the enum loads and is never replaced, so both getters
    * always read the same object.
    */
   private Feature(Setting metaDataProvider) {
      this.metaDataProvider = metaDataProvider;
   }

   public static EnumEntries getEntries() {
      return entries;
   }

   public final ConfigProperties getDefaultValue() {
      return this.metaDataProvider.getDefaultValue();
   }

   public final KClass getType() {
      return this.metaDataProvider.getType();
   }
}
