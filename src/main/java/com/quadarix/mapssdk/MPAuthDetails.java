package com.quadarix.mapssdk;

public class MPAuthDetails {
}
