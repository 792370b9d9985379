package com.quadarix.livesdk;

public class CO2Property {
}
