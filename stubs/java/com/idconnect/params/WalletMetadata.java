// Stand-in for com.idconnect.params.WalletMetadata of the older wallet library (not served by any
// registry): the display data of a legacy wallet card. Only the members the SDK calls.
package com.idconnect.params;

import java.io.Serializable;
import java.util.Map;

public class WalletMetadata implements Serializable {
    private final String name;
    private final String icon;
    private final String description;
    private final Map<String, Object> customParameters;

    public WalletMetadata(String name, String icon, String description, Map<String, Object> customParameters) {
        this.name = name;
        this.icon = icon;
        this.description = description;
        this.customParameters = customParameters;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, Object> getCustomParameters() {
        return customParameters;
    }
}
