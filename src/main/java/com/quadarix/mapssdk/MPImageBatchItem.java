package com.quadarix.mapssdk;

public class MPImageBatchItem {
}
