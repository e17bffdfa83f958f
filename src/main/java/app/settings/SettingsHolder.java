/*
 * Mutable holder for a settings response; settingsData stays null until assigned.
 */
package app.settings;

import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse;

public final class SettingsHolder {
   public SettingsResponse settingsData;
}
