package com.quadarix.mapssdk;

public class ZIndexRanges {
}
