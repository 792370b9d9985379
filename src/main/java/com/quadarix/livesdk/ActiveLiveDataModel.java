package com.quadarix.livesdk;

public class ActiveLiveDataModel {
}
