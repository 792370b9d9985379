package com.quadarix.mapssdk;

/**
 * What contextual information directions show.
 */
public enum MPDirectionsContextualInfoScopeEnum {
    ICON_NAME,
    ICON,
    NAME
}
