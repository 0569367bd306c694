/*
 * Holds string key-value report data in a serializable HashMap, filled either from a Bundle's
 * entries or by copying a map; toString shows only the time and name entries.
 */
package app.report;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;

public class BaseData implements java.io.Serializable {

  public final HashMap<String, String> data;

  public BaseData(Bundle bundle) {
    data = new HashMap<String, String>();
    if (bundle != null) {
      for (String key : bundle.keySet()) {
        // Bundle.getString yields null for keys whose value is not a String, so such keys are
        // stored with null values.
        data.put(key, bundle.getString(key));
      }
    }
  }

  public BaseData(HashMap<String, String> map) {
    data = new HashMap<String, String>(map);
  }

  @Override
  public String toString() {
    // Missing keys print as "null".
    return "BaseData{"
        + "time="
        + data.get("time")
        + ", name="
        + data.get("interface_name")
        + '}';
  }
}
