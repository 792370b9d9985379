package com.solretix.shared;

/**
 * Created with the EventBundler instance; nothing reads its members.
 */
public final class EventHelper {
}
