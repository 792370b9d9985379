/*
 * Reorders a gateway's backend URLs by measured ping. sortUrlsByPing starts a separate ping chain
 * for each URL through pingBackendRecursive, and each chain adds its RankedItem to a shared list
 * when it finishes. The chain that brings that list up to the URL count sorts it with compareRank,
 * writes the sorted labels back to gateway.backendUrls and calls the listener once with null.
 */
package com.quadarix.mapssdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

final class BackendSelector {

    private static final OkHttpClient httpClient = new OkHttpClient.Builder().build();

    /**
     * With an empty backendUrls array no chain starts, so the listener is never called.
     */
    public static void sortUrlsByPing(MPGateway gateway, OnResultReadyListener listener) {
        if (dbglog.isDeveloperMode()) {
            dbglog.LogI("BackendSelector", "Sorting MPGateway urls");
        }
        final int urlCount = gateway.backendUrls.length;
        List<RankedItem> rankedBEs = new ArrayList<RankedItem>(urlCount);
        for (String backendUrl : gateway.backendUrls) {
            RankedItem be = new RankedItem(backendUrl);
            // Items join rankedBEs in the order their chains finish, not in input order; the sort
            // that follows sets the final order.
            pingBackendRecursive(be, (r) -> {
                rankedBEs.add(be);

                // All pings ready, sort and return
                if (rankedBEs.size() == urlCount) {
                    // Sort backendUrls by ping
                    Collections.sort(rankedBEs, (o1, o2) -> ((RankedItem)o1).compareRank((RankedItem)o2));
                    String[] sortedBackendUrls = new String[rankedBEs.size()];
                    for (int i = 0; i < sortedBackendUrls.length; i++) {
                        sortedBackendUrls[i] = rankedBEs.get(i).label;
                    }
                    gateway.backendUrls = sortedBackendUrls;

                    if (dbglog.isDeveloperMode()) {
                        dbglog.LogI("BackendSelector", "Finished sorting urls");
                    }

                    listener.onResultReady(null);
                }
            });
        }
    }

    private static void pingBackendRecursive(RankedItem item, OnResultReadyListener listener) {
        // Each ping adds its result to rank and increments sortIndex, so a chain keeps pinging
        // until sortIndex exceeds 3 and then reports completion.
        if (item.sortIndex > 3) {
            listener.onResultReady(null);
            return;
        }

        final String label = item.label;
        UrlClient.ping(label, (PingResultListener) result -> {
            item.rank += result;
            item.sortIndex++;

            pingBackendRecursive(item, listener);
        });
    }

}
