// Stand-in for Merlin (com.novoda:merlin, not served): the address of the captive-portal check.
// This stand-in makes no such request (runs call no outside host); it reports the platform's status.
package com.novoda.merlin;

public class Endpoint {
    public static final Endpoint CAPTIVE_PORTAL_ENDPOINT = new Endpoint("http://connectivitycheck.android.com/generate_204");

    public final String url;

    public Endpoint(String url) {
        this.url = url;
    }
}
