package com.quadarix.mapssdk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

final class UrlResourceGroup
{
    @SerializedName("urls")
    List<String> urls;

    /**
     * Returns the url this class contains -- Initializes it, if not present.
     *
     * @return <code>List</code> of strings containing urls to resources.
     */
    public List<String> getUrls() {
        // Gson leaves urls null when the JSON has no "urls" field. Callers get an empty,
        // modifiable list instead.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        return urls;
    }

    public UrlResourceGroup()
    {
    }

    @SerializedName("type")
    UrlResourceGroupType type;

    @SerializedName("estimatedSize")
    long                 estimatedSize;
}
