/*
 * Holds the settings for contextual info in directions. Builder starts with scope ICON_NAME, a max
 * distance of 5.0, and null categories and types. build copies the builder's current values into a
 * new object, but the lists are passed by reference, so later changes to a list passed in show up
 * in settings already built.
 */
package com.quadarix.mapssdk;

import java.util.List;

public class MPContextualInfoSettings {
    private List<String> categories;
    private MPDirectionsContextualInfoScopeEnum contextualInfoScope;
    private double maxDistance;
    private List<String> types;

    public static class Builder {
        private List<String> categories;
        private MPDirectionsContextualInfoScopeEnum contextualInfoScope = MPDirectionsContextualInfoScopeEnum.ICON_NAME;
        private double maxDistance = 5.0d;
        private List<String> types;

        /**
         * Each call returns a new instance, so one builder can be reused after further setter
         * calls.
         */
        public MPContextualInfoSettings build() {
            MPContextualInfoSettings mPContextualInfoSettings = new MPContextualInfoSettings();
            mPContextualInfoSettings.categories = this.categories;
            mPContextualInfoSettings.types = this.types;
            mPContextualInfoSettings.maxDistance = this.maxDistance;
            mPContextualInfoSettings.contextualInfoScope = this.contextualInfoScope;
            return mPContextualInfoSettings;
        }

        public Builder setCategories(List<String> categories) {
            this.categories = categories;
            return this;
        }

        public Builder setContextualInfoScope(MPDirectionsContextualInfoScopeEnum mPDirectionsContextualInfoScopeEnum) {
            this.contextualInfoScope = mPDirectionsContextualInfoScopeEnum;
            return this;
        }

        public Builder setMaxDistance(double maxDistance) {
            this.maxDistance = maxDistance;
            return this;
        }

        public Builder setTypes(List<String> types) {
            this.types = types;
            return this;
        }
    }

    public List<String> getCategories() {
        return this.categories;
    }

    public MPDirectionsContextualInfoScopeEnum getContextualInfoScope() {
        return this.contextualInfoScope;
    }

    public double getMaxDistance() {
        return this.maxDistance;
    }

    public List<String> getTypes() {
        return this.types;
    }
}
