package com.quadarix.livesdk;

public enum SubscriptionClientState {
}
