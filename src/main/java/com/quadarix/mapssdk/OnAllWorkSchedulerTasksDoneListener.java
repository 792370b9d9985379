package com.quadarix.mapssdk;

public interface OnAllWorkSchedulerTasksDoneListener {
}
