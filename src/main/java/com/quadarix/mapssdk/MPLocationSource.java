package com.quadarix.mapssdk;

public interface MPLocationSource {
}
