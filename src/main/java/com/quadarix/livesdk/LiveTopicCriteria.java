package com.quadarix.livesdk;

public class LiveTopicCriteria {
}
