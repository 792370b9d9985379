package com.quadarix.livesdk;

public class LiveDataManager {
}
