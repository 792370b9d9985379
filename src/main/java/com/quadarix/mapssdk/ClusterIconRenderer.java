package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

final class ClusterIconRenderer {
    /**
     * Overlay bitmaps keyed by the capped location count, 0 to 99.
     */
    static SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>();

    /**
     * Find the best matching cluster in toClusters for the from cluster. The best matching is found by comparing the number of
     * locations shared by both clusters with their sizes.
     *
     * @param fromCluster - the source cluster
     * @param toClusters - cluster that is being compared against
     *
     * @return The best matching cluster pair, null if no match is found.
     */
     public static ClusterPair findBestMatchingCluster(MPLocationCluster fromCluster, List<MPLocationCluster> toClusters) {

        // Arrays with ID's of the fromCluster and the toCluster
        List<Integer> fromCIds = new ArrayList<>();
        List<Integer> toCIds = new ArrayList<>();

        // This list will be used to check which cluster is the largest and most fitting
        List<ClusterPair> clusterSorting = new ArrayList<>();

        // Only clusters whose first location has the same type object as fromCluster's are
        // considered. An empty toClusters returns null.
        for (MPLocationCluster c : toClusters) {
            if (c.clusteredLocations.get(0).typeInfo == fromCluster.clusteredLocations.get(0).typeInfo) {
                fromCIds.clear();
                toCIds.clear();

                for (MPLocation loc : c.getLocations()) {
                    fromCIds.add(loc.numericId);
                }

                for (MPLocation loc : fromCluster.getLocations()) {
                    toCIds.add(loc.numericId);
                }

                // toCIds2 holds the ID's present in both lists
                // toCIds2.size is used for comparison
                List<Integer> toCIds2 = new ArrayList<>(fromCIds);
                toCIds2.retainAll(toCIds);

                // The pair needs more shared ids than half the combined size minus one, using
                // integer division. Sizes 5 and 4 give 9/2-1 = 3, so at least 4 must be shared.
                if( toCIds2.size() > ((c.getMiLocationCluster().getClusteredObjects().size() + fromCluster.getMiLocationCluster().getClusteredObjects().size()) / 2) -1 ) {
                    ClusterPair cp = new ClusterPair();
                    cp.sharedIds = toCIds2;
                    cp.toCluster = c;
                    cp.fromCluster = fromCluster;

                    // A pair is appended only when it shares more ids than the last one. The last
                    // element therefore holds the largest share, and ties keep the earlier
                    // cluster.
                    if (clusterSorting.size() == 0) {
                        clusterSorting.add(cp);
                    } else {
                        ClusterPair currentClosesClusterPair = clusterSorting.get(clusterSorting.size() - 1);
                        if (cp.sharedIds.size() > currentClosesClusterPair.sharedIds.size()) {
                            clusterSorting.add(cp);
                        }
                    }
                }
            }
        }

        if( clusterSorting.size() > 0 ) {
            return clusterSorting.get(clusterSorting.size() - 1);
        }

        return null;
    }


    /**
     * Takes 70% of each side, truncated, so a 40x40 icon gives a 28x28 overlay.
     */
    private static ImageSize scaledSize(int bmpWidth, int bmpHeight )
    {
        return new ImageSize( (int)(bmpWidth*0.7f), (int)(bmpHeight * 0.7f) );
    }

    public static Bitmap drawClusterIcon(Bitmap inCustomIcon, int nrLocationsInCluster) {

        // Counts above 99 show as 99, which keeps labels to two digits and cache keys below 100.
        int nLocations = Math.min(nrLocationsInCluster, 99);

        ImageSize scaledOverlaySize = scaledSize( inCustomIcon.getWidth(), inCustomIcon.getHeight() );

        int textSize = (nLocations <= 9) ? 15 : 10;
        textSize = DensityHelper.toPixels( textSize );

        int dW = scaledOverlaySize.width;
        int dH = scaledOverlaySize.height;

        Bitmap cachedOverlayIcon = bitmapCache.get(nLocations);

        if ( cachedOverlayIcon == null || cachedOverlayIcon.getWidth() != dW || cachedOverlayIcon.getHeight() != dH ) {

            String locationsLabel = String.valueOf(nLocations);

            Paint paint = new Paint();
            paint.setColor(Color.RED);

            cachedOverlayIcon = Bitmap.createBitmap(dW, dH, Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(cachedOverlayIcon);

            // The width is used for the centre and radius on both axes, so the circle sits in the
            // top-left dW square.
            cv.drawCircle(dW>>1, dW>>1, dW>>1, paint);

            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f);
            cv.drawCircle(dW>>1, dW>>1, (dW>>1)-1, paint);

            TextPaint txtPaint = new TextPaint();
            txtPaint.setTextSize(textSize);
            txtPaint.setColor(Color.WHITE);

            Rect bounds = new Rect();
            txtPaint.getTextBounds(locationsLabel, 0, locationsLabel.length(), bounds);

            int ty = bounds.height();
            // Centres the label with x = (dW - text width)/2 and the baseline at (dH + text
            // height)/2.
            cv.drawText(locationsLabel, (dW-bounds.width())>>1 , (dH+ty)>>1, txtPaint);

            // SparseArray keeps its keys sorted, so this drops the 50 lowest counts.
            if( bitmapCache.size() == 100 ) {
                // Clean the cache. We don't like MEMORY leaks
                bitmapCache.removeAtRange(0, 50);
            }

            bitmapCache.put(nLocations, cachedOverlayIcon);

        }

        // The canvas grows by half the overlay size. A 40x40 icon gives 54x54, with the overlay
        // drawn at x = 26, overhanging the icon's right edge by 14.
        ImageSize iconSize = computeIconBounds(inCustomIcon.getWidth(),inCustomIcon.getHeight());

        Bitmap resultIcon = Bitmap.createBitmap(iconSize.width, iconSize.height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(resultIcon);

        // We draw the original icon here first
        cv.drawBitmap(inCustomIcon, 0, 0, new Paint());
        // We add the overlay. This is either from cache, if nLocations has been
        // used before at this overlay size, or if not, it has been created above
        cv.drawBitmap(cachedOverlayIcon, resultIcon.getWidth() - scaledOverlaySize.width, 0, new Paint());

        return resultIcon;
    }

    public static ImageSize computeIconBounds(int w, int h) {
        ImageSize scaleSize = scaledSize(w,h);
        int dW = w + (scaleSize.width >> 1);
        int dH = h + (scaleSize.height >> 1);

        return new ImageSize(dW,dH);
    }
}
