package com.quadarix.mapssdk;

public class FileCache {
}
