package com.quadarix.mapssdk;

public class MarkerEntry {
}
