package com.quadarix.livesdk;

public class MPQuadaRixLiveLocationSource {
}
