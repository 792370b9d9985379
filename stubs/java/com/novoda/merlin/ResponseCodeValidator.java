// Stand-in for Merlin (com.novoda:merlin, not served): judges the captive-portal check's response code.
package com.novoda.merlin;

public interface ResponseCodeValidator {
    boolean isResponseCodeValid(int responseCode);

    class CaptivePortalResponseCodeValidator implements ResponseCodeValidator {
        @Override
        public boolean isResponseCodeValid(int responseCode) {
            return responseCode == 204;
        }
    }
}
