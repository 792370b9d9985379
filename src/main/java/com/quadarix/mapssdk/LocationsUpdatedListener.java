package com.quadarix.mapssdk;

public interface LocationsUpdatedListener {
}
