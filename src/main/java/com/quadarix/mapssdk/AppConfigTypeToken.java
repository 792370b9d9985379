/*
 * Gives Gson the generic AppConfig type; the loader passed in is only stored.
 */
package com.quadarix.mapssdk;

import com.google.gson.reflect.TypeToken;

final class AppConfigTypeToken extends TypeToken<AppConfig>{
    final AppConfigLoader outer;
    public AppConfigTypeToken(AppConfigLoader outer) { this.outer = outer; }
}
