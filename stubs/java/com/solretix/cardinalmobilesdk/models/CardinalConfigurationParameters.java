// Stand-in for the Cardinal Mobile SDK (not served): its configuration. The app sets it through the
// setters and through the shrunk field names (environment, request and challenge timeouts, render
// types, UI type, UI customization).
package com.solretix.cardinalmobilesdk.models;

import com.solretix.cardinalmobilesdk.enums.CardinalEnvironment;
import com.solretix.cardinalmobilesdk.enums.CardinalUiType;
import com.solretix.shared.userinterfaces.UiCustomization;

import org.json.JSONArray;

public class CardinalConfigurationParameters {
    public CardinalEnvironment values;
    public int configure;
    public int cca_continue;
    public JSONArray Cardinal;
    public CardinalUiType getInstance;
    public UiCustomization CardinalError;

    public void setEnvironment(CardinalEnvironment environment) {
        values = environment;
    }

    public void setRequestTimeout(int timeout) {
        configure = timeout;
    }

    public void setChallengeTimeout(int timeout) {
        cca_continue = timeout;
    }

    public void setRenderType(JSONArray renderTypes) {
        Cardinal = renderTypes;
    }

    public void setUiType(CardinalUiType uiType) {
        getInstance = uiType;
    }
}
