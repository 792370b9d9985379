package com.solravex.tesalocklibrary;

/**
 * Asks the web service for the language of its messages.
 */
class LanguageRequestTask extends ApiTask {
    LanguageRequestTask() {
        super("language", WsClient.HttpMethod.GET);
    }
}
