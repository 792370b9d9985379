package com.telmerex.mobile.sdk.pluginfiles;

public class PluginFileException extends com.telmerex.mobile.sdk.pluginmanager.CardException {
    public PluginFileException(String message) {
        super(message);
    }

    public PluginFileException(Throwable cause) {
        super(cause);
    }
}
