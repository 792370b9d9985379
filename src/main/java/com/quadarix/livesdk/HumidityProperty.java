package com.quadarix.livesdk;

public class HumidityProperty {
}
