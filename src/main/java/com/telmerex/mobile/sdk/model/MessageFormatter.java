/*
 * Copies source, destination and data into a new object. It adds sourceId or fileInfo only for
 * certain source and destination kinds, and rejects the first constant of either enum.
 */
package com.telmerex.mobile.sdk.model;

import com.telmerex.mobile.sdk.file.MessageDestination;
import com.telmerex.mobile.sdk.file.MessageSource;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageFormatter {
  public static JSONObject normalize(JSONObject message) throws JSONException {
    JSONObject result = new JSONObject();
    String source = message.getString("source");
    // An unrecognized name makes valueOf throw IllegalArgumentException, not JSONException.
    MessageSource s = MessageSource.valueOf(source);
    result.put("source", source);
    // Cases follow the declaration order of the enum constants
    switch(s.ordinal()) {
      // The second source constant takes its id from mobileAppInstanceId; the remaining constants
      // after the first add nothing.
      case 1:
        result.put("sourceId", message.getString("mobileAppInstanceId"));
        break;
      case 0:
        throw new JSONException("Invalid data");
      default:
        break;
    }

    String destination = message.getString("destination");
    MessageDestination d = MessageDestination.valueOf(destination);
    result.put("destination", destination);
    switch(d.ordinal()) {
      // Only the third destination constant carries fileInfo over.
      case 2:
        result.put("fileInfo", message.getJSONObject("fileInfo"));
        break;
      case 0:
        throw new JSONException("Invalid data");
      default:
        break;
    }

    result.put("data", message.getString("data"));
    return result;
  }
}
