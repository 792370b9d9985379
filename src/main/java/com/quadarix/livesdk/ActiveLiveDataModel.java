package com.quadarix.livesdk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The live data domain types that are active for a data set.
 */
public class ActiveLiveDataModel {

    @SerializedName("domainTypes") List<String> domainTypes = new ArrayList<>();

    public List<String> getDomainTypes() {
        return domainTypes;
    }
}
