// Stand-in for the Mobile Keys SDK (com.assaabloy.mobilekeys, not served): what an HCE session
// reports about the reader.
package com.assaabloy.mobilekeys.api;

public enum ReaderConnectionInfoType {
    SELECTED, DESELECTED
}
