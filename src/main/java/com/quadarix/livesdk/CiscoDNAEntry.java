package com.quadarix.livesdk;

public class CiscoDNAEntry {
}
