package com.quadarix.mapssdk;

public interface OnLegSelectedListener {
}
