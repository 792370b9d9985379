package com.solravex.tesalocklibrary;

/**
 * A call whose answer is handled by the subclass's onPostExecute.
 */
class ListenedRequestTask extends ApiTask {
    ListenedRequestTask(String path, WsClient.HttpMethod method) {
        super(path, method);
    }
}
