package ui.settings;

import app.remoteconfig.ConfigProperties;

import app.settings.types.SettingType;

/**
 * A configurable setting with a default and a type.
 */
public interface Setting {
   ConfigProperties getDefaultValue();

   SettingType getType();
}
