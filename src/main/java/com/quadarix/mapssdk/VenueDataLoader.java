package com.quadarix.mapssdk;

public class VenueDataLoader {
}
