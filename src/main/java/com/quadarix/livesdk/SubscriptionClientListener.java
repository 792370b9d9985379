package com.quadarix.livesdk;

public interface SubscriptionClientListener {
}
