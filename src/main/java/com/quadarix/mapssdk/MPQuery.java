package com.quadarix.mapssdk;

public class MPQuery {
}
