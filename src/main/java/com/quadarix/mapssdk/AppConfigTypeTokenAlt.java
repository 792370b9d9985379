package com.quadarix.mapssdk;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassed so Gson can read AppConfig as the runtime type argument.
 */
final class AppConfigTypeTokenAlt extends TypeToken<AppConfig>{
    final AppConfigLoader outer;
    public AppConfigTypeTokenAlt(AppConfigLoader outer) { this.outer = outer; }
}
