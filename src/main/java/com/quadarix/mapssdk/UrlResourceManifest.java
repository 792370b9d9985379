/*
 * Holds the parsed resource manifest, with a total size estimate and a list of resource groups,
 * and finds one group by its type.
 */
package com.quadarix.mapssdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

class UrlResourceManifest
{
    private static final String TAG = UrlResourceManifest.class.getSimpleName();

    @Expose
    @SerializedName("totalEstimatedSize")
    long                        totalEstimatedSize;

    @SerializedName("resources")
    List<UrlResourceGroup>      resources;

    public UrlResourceManifest()
    {
    }

    public UrlResourceGroup getGroup(UrlResourceGroupType type)
    {
        // Stops at the first match, so a later group with the same type is never returned; null
        // means no group has that type.
        for(UrlResourceGroup g : resources )
        {
            if(g.type == type)
            return g;
        }
        return null;
    }
}
