package com.quadarix.mapssdk;

public class MarkerIconFactory {
}
