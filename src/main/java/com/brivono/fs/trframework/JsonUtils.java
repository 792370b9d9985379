/*
 * Static helpers for reading and writing org.json values. The opt readers treat a missing key and
 * a JSON null alike and return a caller-given default, zero or null instead of throwing on a
 * missing, null or mistyped value. putValue and putList skip nulls and nest JsonSerializable
 * objects through toJsonObject. toObjectList, instantiateList and instantiateArray turn arrays
 * into lists of JSONObjects or of new JsonSerializable instances filled by fillFromJson, and
 * serializeToBytes writes objects, arrays and lists as UTF-8 JSON text. Parameter order differs
 * from reader to reader.
 */
package com.brivono.fs.trframework;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {

    /**
     * Attempts to load the @param key from the @param jo JSONObject.
     * If it fails, it returns the @param def value instead.
     *
     * @param jo The JSONObject to search for the key.
     * @param key The key whose value to return.
     * @param def The default value to return if the key is not found.
     * @return The value of @param key if it's found, else @param def
     */
    public static String optString(JSONObject jo, String key, String def) {
        try {
            String result;
            // A key that holds JSON null also takes def. A null jo is not caught and throws
            // NullPointerException, since only JSONException is handled.
            if (jo.has(key) && !jo.isNull(key)) {
                result = jo.getString(key);
            } else {
                result = def;
            }
            return result;
        } catch (JSONException ex) {
            return def;
        }
    }

    /**
     * Note the argument order (object, default, key), unlike optString. A value that cannot be
     * read as an int, such as non-numeric text, returns def.
     */
    public static int optInt(JSONObject jo, int def, String key) {
        try {
            return jo.has(key) && !jo.isNull(key) ? jo.getInt(key) : def;
        } catch (JSONException ex) {
            return def;
        }
    }

    /**
     * Like the JSONObject(String) constructor, but doesn't throw exceptions.
     *
     * @param s The JSON string
     * @return The JSONObject, or null on failure.
     */
    public static JSONObject parseJsonOrNull(String s) {
        // Catches every Exception, not only JSONException, so any failure to parse gives null.
        try {
            return new JSONObject(s);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Key comes first, then the object. The result is null unless the stored value is a JSONArray.
     */
    public static JSONArray optJsonArray(String key, JSONObject json) {
        return (JSONArray) optValue(JSONArray.class, json, key);
    }

    /**
     * Same as optJsonArray, but the result is null unless the stored value is a JSONObject.
     */
    public static JSONObject optJsonObject(String key, JSONObject json) {
        return (JSONObject) optValue(JSONObject.class, json, key);
    }

    /**
     * Returns epoch milliseconds. It returns 0 when the key is missing or null, or when the
     * FixedWidth224Math helpers give no Date, so callers cannot tell 0 from a real date at the
     * epoch.
     */
    public static long optDate(String key, JSONObject json) {
        final String dateString = JsonUtils.optString(json, key, null);
        if (dateString != null) {
            final Date date = FixedWidth224Math.parseIsoDate(FixedWidth224Math.trimMillisToThreeDigits(dateString));
            if (date != null) {
                return date.getTime();
            }
        }
        return 0L;
    }

    /**
     * Decodes a Base64 string with NO_WRAP. A missing or null key returns def, and text that
     * Base64.decode rejects with IllegalArgumentException is caught and also returns def.
     */
    public static byte[] optBytes(JSONObject json, String key, byte[] def) {
        try {
            final String base64 = JsonUtils.optString(json, key, null);
            return base64 != null ? Base64.decode(base64, Base64.NO_WRAP) : def;
        } catch (Exception e) {
            int i = ErrorLog.$r8$clinit;
            synchronized (ErrorLog.class) {
            }
            return def;
        }
    }

    /**
     * Attempts to load the @param key from the @param jo JSONObject.
     * If it fails, it returns the @param def value instead.
     *
     * @param jo The JSONObject to search for the key.
     * @param key The key whose value to return.
     * @param def The default value to return if the key is not found.
     * @return The value of @param key if it's found, else @param def
     */
    public static long optLong(long def, String key, JSONObject jo) {
        // Argument order here is (default, key, object), different from both optString and optInt.
        try {
            long result;
            if (jo.has(key) && !jo.isNull(key)) {
                result = jo.getLong(key);
            } else {
                result = def;
            }
            return result;
        } catch (JSONException ex) {
            return def;
        }
    }

    /**
     * Returns null, not a default, when the key is missing, holds JSON null, or is not readable as
     * an int, so callers can tell absence from zero.
     */
    public static Integer optInteger(JSONObject jo, String key) {
        try {
            if (jo.has(key) && !jo.isNull(key)) {
                return jo.getInt(key);
            }
        } catch (JSONException ex) {
            FixedWidth224Math.touchLock();
        }
        return null;
    }

    /**
     * Argument order is (key, object, default). A value that getBoolean rejects returns def.
     */
    public static boolean optBoolean(String key, JSONObject jo, boolean def) {
        try {
            return jo.has(key) && !jo.isNull(key) ? jo.getBoolean(key) : def;
        } catch (JSONException e) {
            int i = ErrorLog.$r8$clinit;
            synchronized (ErrorLog.class) {
            }
            return def;
        }
    }

    /**
     * Returns 0.0 for a missing, null or unreadable value, so a stored 0 and a missing key look
     * the same; optDoubleOrNull keeps the two apart.
     */
    public static double optDouble(JSONObject jo, String key) {
        try {
            if (jo.has(key) && !jo.isNull(key)) {
                return jo.getDouble(key);
            }
        } catch (JSONException e) {
            int i = ErrorLog.$r8$clinit;
            synchronized (ErrorLog.class) {
            }
            return 0.0;
        }
        return 0.0;
    }

    /**
     * Does the same lookup as optDouble but returns null on every failure path.
     */
    public static Double optDoubleOrNull(JSONObject jo, String key) {
        try {
            if (jo.has(key) && !jo.isNull(key)) {
                return jo.getDouble(key);
            }
        } catch (JSONException e) {
            int i = ErrorLog.$r8$clinit;
            synchronized (ErrorLog.class) {
            }
            return null;
        }
        return null;
    }

    /**
     * Returns the value only when its runtime class is cls or a superclass of it. For example, cls
     * = JSONArray with a JSONObject stored gives null, and a number stored gives null for cls =
     * JSONObject. The inner catch handles JSONException from get; the outer one handles anything
     * else, such as a null json.
     */
    public static <T> T optValue(Class<T> cls, JSONObject json, String key) {

        try {
            Object o = null;
            try {
                if (json.has(key) && !json.isNull(key)) {
                    o = json.get(key);
                }
            } catch (JSONException ignored) {
            }

            if (o != null && o.getClass().isAssignableFrom(cls)) {
                return (T) o;
            }

        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Does nothing if json, key or value is null, so a null field produces no key.
     * JsonSerializable values are nested as their toJsonObject result. Enums are stored by name(),
     * so ComponentType.Controller becomes "Controller", not its label. Anything else is put as it
     * is, and any exception from put is swallowed with the key left unset.
     */
    public static void putValue(JSONObject json, Object key, Object value) {
        if (json != null
                && key != null
                && value != null) {
            try {
                if (value instanceof JsonSerializable) {
                    final JsonSerializable jsonSerializable = (JsonSerializable) value;
                    json.put(key.toString(), jsonSerializable.toJsonObject());
                } else if (value instanceof Enum) {
                    json.put(key.toString(), ((Enum) value).name());
                } else {
                    json.put(key.toString(), value);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds the whole array before storing it. A null list stores nothing, and any exception,
     * such as from a null json or key, leaves the key unset rather than storing part of the array.
     */
    public static void putList(JSONObject json, String key, ArrayList list) {
        if (list != null) {
            try {
                final JSONArray array = new JSONArray();
                for (Object o : list) {
                    if (o instanceof JsonSerializable) {
                        array.put(((JsonSerializable) o).toJsonObject());
                    } else {
                        array.put(o);
                    }
                }
                json.put(key.toString(), array);
            } catch (Exception ignored) {
            }
        }
    }

    public static JSONObject parseJsonObject(String jsonStr) {
        try {
            return new JSONObject(jsonStr);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Never returns null. A null array gives an empty list, and entries that are not JSONObjects
     * are skipped, so [{...}, 5, {...}] gives two objects. Any exception drops what was gathered
     * and returns an empty list.
     */
    public static ArrayList<JSONObject> toObjectList(JSONArray array) {
        ArrayList<JSONObject> result = new ArrayList<>();

        if (array != null) {

            try {
                final int count = array.length();
                for (int i = 0; i < count; i++) {
                    final Object o = array.get(i);
                    if (o != null
                            && o instanceof JSONObject) {
                        result.add((JSONObject) o);
                    }
                }
            } catch (Exception ignored) {
                result = new ArrayList<>();
            }
        }

        return result;
    }

    /**
     * cls must implement JsonSerializable and have an accessible no-argument constructor; each
     * JSONObject gets a new instance filled by fillFromJson. Any failure, including a null
     * jsonList or an element that is not a JSONObject, returns null rather than a partial list.
     */
    public static ArrayList instantiateList(Class cls, ArrayList jsonList) {
        ArrayList result = new ArrayList();

        try {
            for (JSONObject obj : (ArrayList<JSONObject>) jsonList) {
                JsonSerializable item = (JsonSerializable) cls.newInstance();
                item.fillFromJson(obj);

                result.add(item);
            }
        } catch (Exception ignored) {
            result = null;
        }

        return result;
    }

    /**
     * Reads a JSONArray the way instantiateList reads a list. Unlike instantiateList, a null array
     * gives an empty list. An element that getJSONObject rejects, or any other failure, gives
     * null.
     */
    public static ArrayList instantiateArray(Class cls, JSONArray array) {
        ArrayList result = new ArrayList();

        if (array != null) {
            try {
                for (int i = 0; i < array.length(); ++i) {
                    final JSONObject obj = array.getJSONObject(i);
                    JsonSerializable item = (JsonSerializable) cls.newInstance();
                    item.fillFromJson(obj);

                    result.add(item);
                }
            } catch (Exception ignored) {
                result = null;
            }
        }

        return result;
    }

    /**
     * Returns the UTF-8 bytes of the compact JSON text for a JsonSerializable, JSONObject,
     * ArrayList or JSONArray, and null for a null value or any other type. List items that are
     * neither JsonSerializable nor JSONObject are dropped, so a list holding a DeviceEntity, a
     * String and a JSONObject becomes a two-element array.
     */
    public static byte[] serializeToBytes(Object value) {

        byte[] bytes = null;

        if (value != null) {
            if (value instanceof JsonSerializable) {
                JsonSerializable o = (JsonSerializable) value;
                try {
                    bytes = o.toJsonObject().toString().getBytes("UTF-8");
                } catch (Exception ignored) {
                }
            } else if (value instanceof JSONObject) {
                JSONObject o = (JSONObject) value;
                try {
                    bytes = o.toString().getBytes("UTF-8");
                } catch (Exception ignored) {
                }
            } else if (value instanceof ArrayList) {
                ArrayList array = (ArrayList) value;
                JSONArray json = new JSONArray();
                for (Object item : array) {
                    JSONObject jo = null;
                    if (item instanceof JsonSerializable) {
                        jo = ((JsonSerializable) item).toJsonObject();
                    } else if (item instanceof JSONObject) {
                        jo = (JSONObject) item;
                    }

                    if (jo != null) {
                        json.put(jo);
                    }
                }

                try {
                    bytes = json.toString().getBytes("UTF-8");
                } catch (Exception ignored) {
                }
            } else if (value instanceof JSONArray) {
                JSONArray o = (JSONArray) value;
                try {
                    bytes = o.toString().getBytes("UTF-8");
                } catch (Exception ignored) {
                }
            }
        }

        return bytes;
    }
}
