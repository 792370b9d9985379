package com.quadarix.livesdk;

/**
 * A live data topic: dataset/venue/building/floor/room/location/domain type, where "+" stands
 * for any.
 */
public interface MPLiveTopic {

    String ANY = "+";

    String topicString();
}
