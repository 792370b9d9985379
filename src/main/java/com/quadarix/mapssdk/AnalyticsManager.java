package com.quadarix.mapssdk;

public class AnalyticsManager {
}
