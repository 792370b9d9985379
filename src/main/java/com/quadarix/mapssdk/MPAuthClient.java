package com.quadarix.mapssdk;

public class MPAuthClient {
}
