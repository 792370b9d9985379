package com.quadarix.mapssdk;

public interface OnMapClickListener {
}
