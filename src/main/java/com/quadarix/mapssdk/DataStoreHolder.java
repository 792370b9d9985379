/*
 * Holds one DisplayRuleManager2 instance, created together with the holder.
 */
package com.quadarix.mapssdk;

final class DataStoreHolder {

    DisplayRuleManager2 dataStore = new DisplayRuleManager2();

    public DataStoreHolder() {
    }
}
