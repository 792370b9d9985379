package com.quadarix.mapssdk;

public class ContextTask {
}
