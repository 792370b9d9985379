package com.quadarix.livesdk;

public class MPLiveTopic {
}
