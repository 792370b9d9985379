package com.quadarix.livesdk;

/**
 * A live data topic to subscribe to, built part by part; a part left "any" matches every value.
 */
public class LiveTopicCriteria implements MPLiveTopic {

    private final String[] parts;

    private LiveTopicCriteria(String[] parts) {
        this.parts = parts;
    }

    public static Builder getBuilder(String datasetId) {
        return new Builder(datasetId);
    }

    public String getDomainType() {
        return parts[6];
    }

    @Override
    public String topicString() {
        return String.join("/", parts);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MPLiveTopic && topicString().equals(((MPLiveTopic) o).topicString());
    }

    @Override
    public int hashCode() {
        return topicString().hashCode();
    }

    public static class Builder {

        private final String[] parts = {ANY, ANY, ANY, ANY, ANY, ANY, ANY};

        Builder(String datasetId) {
            parts[0] = datasetId;
        }

        private Builder set(int index, String value) {
            parts[index] = value != null ? value : ANY;
            return this;
        }

        public Builder anyVenue() {
            return set(1, ANY);
        }

        public Builder setVenueId(String venueId) {
            return set(1, venueId);
        }

        public Builder anyBuilding() {
            return set(2, ANY);
        }

        public Builder setBuildingId(String buildingId) {
            return set(2, buildingId);
        }

        public Builder anyFloor() {
            return set(3, ANY);
        }

        public Builder setFloorId(String floorId) {
            return set(3, floorId);
        }

        public Builder anyRoom() {
            return set(4, ANY);
        }

        public Builder setRoomId(String roomId) {
            return set(4, roomId);
        }

        public Builder anyLocation() {
            return set(5, ANY);
        }

        public Builder setLocationId(String locationId) {
            return set(5, locationId);
        }

        public Builder anyDomainType() {
            return set(6, ANY);
        }

        public Builder setDomainType(String domainType) {
            return set(6, domainType);
        }

        public LiveTopicCriteria build() {
            return new LiveTopicCriteria(parts.clone());
        }
    }
}
