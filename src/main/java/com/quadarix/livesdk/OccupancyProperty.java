package com.quadarix.livesdk;

public class OccupancyProperty {
}
