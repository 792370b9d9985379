package com.quadarix.livesdk;

public class SubscriptionClient {
}
