package com.quadarix.livesdk;

/**
 * The topic that a live update arrived on.
 */
public class LiveTopic implements MPLiveTopic {

    private final String topic;
    private final String[] parts;

    public LiveTopic(String topic) {
        this.topic = topic;
        this.parts = topic.split("/");
    }

    private String part(int index) {
        return index < parts.length ? parts[index] : null;
    }

    public String getDataset() {
        return part(0);
    }

    public String getVenueId() {
        return part(1);
    }

    public String getBuildingId() {
        return part(2);
    }

    public String getFloorId() {
        return part(3);
    }

    public String getRoomId() {
        return part(4);
    }

    public String getLocationId() {
        return part(5);
    }

    public String getDomainType() {
        return part(6);
    }

    @Override
    public String topicString() {
        return topic;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MPLiveTopic && topic.equals(((MPLiveTopic) o).topicString());
    }

    @Override
    public int hashCode() {
        return topic.hashCode();
    }
}
