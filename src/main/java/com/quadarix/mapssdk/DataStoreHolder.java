package com.quadarix.mapssdk;

final class DataStoreHolder {

    DisplayRuleStore dataStore = new DisplayRuleStore();

    public DataStoreHolder() {
    }
}
