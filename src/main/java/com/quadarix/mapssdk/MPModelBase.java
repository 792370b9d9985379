package com.quadarix.mapssdk;

public interface MPModelBase {
}
