package com.quadarix.livesdk;

public class LiveTopic {
}
