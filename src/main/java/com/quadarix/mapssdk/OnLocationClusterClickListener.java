package com.quadarix.mapssdk;

public interface OnLocationClusterClickListener {
}
