package com.quadarix.livesdk;

public class LiveUpdate {
}
