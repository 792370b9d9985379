package com.quadarix.livesdk;

public class AvailabilityProperty {
}
