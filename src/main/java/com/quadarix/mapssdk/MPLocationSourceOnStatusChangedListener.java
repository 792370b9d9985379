package com.quadarix.mapssdk;

public interface MPLocationSourceOnStatusChangedListener {
}
