// Stand-in for the native micommon library of the maps SDK (JNI classes, not served): the members it calls, in Java.
package com.mapspeople.micommon;

import java.util.ArrayList;

public class MILocationClusteringEngine {

    public static MILocationClusteringEngine create() {
        return new MILocationClusteringEngine();
    }

    /**
     * Groups locations of the same key whose icons overlap on the screen, highest rank first. A
     * cluster holds two or more locations; its position is their average and its size comes
     * from the delegate.
     */
    public ArrayList<MILocationCluster> computeClusters(ArrayList<MILocationDisplayMetadata> locations, MILocationClusteringEngineDelegate delegate) {
        ArrayList<MILocationDisplayMetadata> sorted = new ArrayList<>(locations);
        sorted.sort((a, b) -> Integer.compare(b.displayRank, a.displayRank));
        boolean[] used = new boolean[sorted.size()];
        ArrayList<MILocationCluster> clusters = new ArrayList<>();
        for (int i = 0; i < sorted.size() && !delegate.clusteringIsCancelled(); i++) {
            if (used[i]) {
                continue;
            }
            MILocationDisplayMetadata first = sorted.get(i);
            ArrayList<MILocationDisplayMetadata> members = new ArrayList<>();
            members.add(first);
            for (int j = i + 1; j < sorted.size(); j++) {
                MILocationDisplayMetadata other = sorted.get(j);
                if (!used[j] && other.key.equals(first.key) && other.rect.intersects(first.rect)) {
                    used[j] = true;
                    members.add(other);
                }
            }
            if (members.size() < 2) {
                continue;
            }
            ArrayList<Integer> indexes = new ArrayList<>();
            double lat = 0, lng = 0;
            for (MILocationDisplayMetadata m : members) {
                indexes.add(m.index);
                lat += m.coordinate.getLat();
                lng += m.coordinate.getLng();
            }
            MISize size = delegate.sizeForClusterCount(members.size(), first.key);
            clusters.add(new MILocationCluster(indexes, new MICoordinate(lat / members.size(), lng / members.size()),
                    new MIRect(first.rect.getX(), first.rect.getY(), size.getWidth(), size.getHeight())));
        }
        return clusters;
    }
}
