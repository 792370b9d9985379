package com.solravex.tesalocklibrary;

/**
 * Whether the library serves one user's own cards or a hotel guest's cards issued by the hotel.
 */
public enum LIBRARY_MODE {
    USER,
    HOTEL_GUEST
}
