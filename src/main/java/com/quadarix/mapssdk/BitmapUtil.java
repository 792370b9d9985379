package com.quadarix.mapssdk;

public class BitmapUtil {
}
