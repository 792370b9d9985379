package com.quadarix.livesdk;

public class CountProperty {
}
