package com.quadarix.mapssdk;

public class NetworkUtils {
}
