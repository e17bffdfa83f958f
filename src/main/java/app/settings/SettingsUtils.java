/*
 * Helpers for reading the settings response: number parsing, list checks and a test for whether
 * any customer support module is switched on. Status fields count as enabled only when they hold
 * exactly 1.
 */
package app.settings;

import android.content.Context;

import au.com.obvavio.app.network.APIData;
import au.com.obvavio.app.network.response.settingsResponse.CustomerSupportModules;
import au.com.obvavio.app.network.response.settingsResponse.DataCustomerSupportModules;
import au.com.obvavio.app.network.response.settingsResponse.SettingsResponse;
import au.com.obvavio.app.network.response.settingsResponse.SubscriptionAddOns;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public abstract class SettingsUtils {
  public static Integer parseInteger(String numberString) {
    try {
      // Parsing as a double first accepts decimals and exponents, and the cast truncates toward
      // zero: "3.9" gives 3, "-2.5" gives -2, and "1e10" clamps to 2147483647.
      return (int) Double.parseDouble(numberString);
    } catch (NumberFormatException e) {
      return StringsKt.toIntOrNull(numberString);
    }
  }

  public static boolean hasItems(List<?> list) {
    return !(list == null || list.isEmpty());
  }

  /**
   * Returns true only when the top-level customer support status is 1 and at least one listed
   * module also has status 1. A missing response, billing or add-ons section gives false.
   */
  public static boolean hasActiveCustomerSupport(Context context) {
    boolean activeModule = false;
    SettingsResponse settingsResponse =
            APIData.Companion.getInstance().getSettingsData(context);

    if (settingsResponse != null
            && settingsResponse.getBilling() != null
            && settingsResponse.getBilling().getSubscription_add_ons() != null) {
        SubscriptionAddOns subscriptionAddOns =
                settingsResponse.getBilling().getSubscription_add_ons();

        CustomerSupportModules customerSupportModule =
                subscriptionAddOns.getCustomer_support_modules();
          if (isEnabled(customerSupportModule.getStatus())
                && customerSupportModule.getData() != null
                && customerSupportModule.getData().size() > 0) {
              Iterator<DataCustomerSupportModules> it =
                      customerSupportModule.getData().iterator();
            // The loop does not stop at the first match, but the result depends only on whether
            // any entry is enabled, so statuses [0, 1, 0] give true.
            while (it.hasNext()) {
              DataCustomerSupportModules dataCustomerSupportModules = it.next();
              if (isEnabled(dataCustomerSupportModules.getModule_status())) {
                activeModule = true;
              }
            }
          }
    }
    return activeModule;
  }

  public static boolean isEnabled(Integer i) {
    if (i != null) {
      if (i == 1) {
        return true;
      }
    }
    return false;
  }
}
