package com.quadarix.mapssdk;

public class WorkScheduler2 {
}
