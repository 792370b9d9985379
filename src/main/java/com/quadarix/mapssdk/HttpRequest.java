package com.quadarix.mapssdk;

public class HttpRequest {
}
