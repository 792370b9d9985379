/*
 * Holds polygon display styling, filled by Gson from the JSON keys named in the annotations. Each
 * getter resolves a value in three steps: this rule's own field, then the same raw field on
 * typeRule, then a fixed default. typeRule is consulted only when both it and locationDisplayRule
 * are non-null. Color getters check strings with Color.parseColor before returning them, and the
 * int variants combine the resolved color with the resolved opacity.
 */
package com.quadarix.mapssdk;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

public class PolygonDisplayRule {

    private final String logTag = "PolygonDisplayRule";

    /**
     * Fields are boxed so that a key missing from the JSON stays null and the getter falls through
     * to typeRule or the default.
     */
    @SerializedName("zoomFrom")
    private Float  zoomFrom;

    @SerializedName("zoomTo")
    private Float  zoomTo;

    @SerializedName("visible")
    private Boolean  isVisible;

    @SerializedName("strokeWidth")
    private Float  strokeWidth;

    @SerializedName("strokeColor")
    private String  strokeColor;

    @SerializedName("fillColor")
    private String  fillColor;

    @SerializedName("strokeOpacity")
    private Float strokeOpacity;

    @SerializedName("fillOpacity")
    private Float fillOpacity;

    /**
     * Only ever checked for null here, as half of the condition that enables the typeRule
     * fallback.
     */
    LocationDisplayRule locationDisplayRule;

    /**
     * Only its raw fields are read, never its getters, so its own typeRule is not followed and the
     * fallback is one level deep.
     */
    PolygonDisplayRule typeRule;

    public PolygonDisplayRule() {}

    /**
     * A typeRule set without locationDisplayRule is ignored by every getter.
     */
    private boolean hasTypeRule() {
        return locationDisplayRule != null && typeRule != null;
    }

    public float getZoomFrom() {

        if (zoomFrom != null) {

            return zoomFrom;
        }

        if (hasTypeRule() && typeRule.zoomFrom != null) {

            return typeRule.zoomFrom;
        }

        // Used when neither this rule nor an active typeRule sets a value.
        return 18f;

    }




    public float getZoomTo() {

        if (zoomTo != null) {

            return zoomTo;
        }

        if (hasTypeRule() && typeRule.zoomTo != null) {

            return typeRule.zoomTo;
        }

        return 99f;
    }



    public boolean getIsVisible() {

        if (isVisible != null) {

            return isVisible;
        }

        if (hasTypeRule() && typeRule.isVisible != null) {

            return typeRule.isVisible;
        }

        // A rule with no visible flag anywhere resolves to hidden.
        return false;

    }



    public float getStrokeWidth() {

        // Widths are scaled by display density on each call; with density 2.0 and no width set,
        // the result is 2 * 2.0 = 4.
        float density = QuadaRix.getApplicationContext().getResources().getDisplayMetrics().density;

        if (strokeWidth != null) {

            return strokeWidth * density;
        }

        if (hasTypeRule() && typeRule.strokeWidth != null) {

            return typeRule.strokeWidth * density;
        }

        return 2 * density;

    }



    public String getStrokeColor() {

        // An empty string counts as unset and falls through like null.
        if (strokeColor != null && !strokeColor.isEmpty()) {

            //Ensure the color isn't bugged.
            try {
                // The parsed value is discarded; the call only tests validity, since an
                // unparseable string throws IllegalArgumentException.
                Color.parseColor(strokeColor);
            } catch (IllegalArgumentException e) {
                dbglog.LogE(logTag, "getStrokeColor: mStrokeColor has an unknown color: " + strokeColor + ", This is caused by faulty data");
                // An invalid own color returns the default directly, without trying typeRule's
                // color.
                return "#3071D9";
            }

            return strokeColor;
        }

        if (hasTypeRule() && typeRule.strokeColor != null && !typeRule.strokeColor.isEmpty()) {


            //Ensure the color isn't bugged.
            try {
                Color.parseColor(typeRule.strokeColor);
            } catch (IllegalArgumentException e) {
                dbglog.LogE(logTag, "getStrokeColor: mTypePolygonRule.mStrokeColor has an unknown color: \"" + typeRule.strokeColor + "\", This is caused by faulty data");
                return "#3071D9";
            }


            return typeRule.strokeColor;
        }

        return "#3071D9";
    }


    public int getStrokeColorInt() {

        // Calling getStrokeColor first means the string passed to parseColor has already been
        // checked. The opacity becomes a 0 to 255 alpha, so 0.5 gives round(127.5) = 128.
        int strokeColor = Color.parseColor(getStrokeColor());

        return Utils.applyAlpha(strokeColor, Math.round(getStrokeOpacity() * 255f));
    }




    public String getFillColor() {

        if (fillColor != null && !fillColor.isEmpty()) {

            //Ensure the color isn't bugged.
            try {
                Color.parseColor(fillColor);
            } catch (IllegalArgumentException e) {
                dbglog.LogE(logTag, "getFillColor: mFillColor has an unknown color: " + fillColor + ", This is caused by faulty data");
                return "#3071D9";
            }

            return fillColor;
        }

        if (hasTypeRule() && typeRule.fillColor != null && !typeRule.fillColor.isEmpty()) {


            //Ensure the color isn't bugged.
            try {
                Color.parseColor(typeRule.fillColor);
            } catch (IllegalArgumentException e) {
                dbglog.LogE(logTag, "getFillColor: mTypePolygonRule.mFillColor has an unknown color: " + typeRule.fillColor + ", This is caused by faulty data");
                return "#3071D9";
            }


            return typeRule.fillColor;
        }

        return "#3071D9";
    }



    public int getFillColorInt() {

        int fillColor = Color.parseColor(getFillColor());

        // With the default fill opacity 0.2, the alpha is round(51.0) = 51.
        return Utils.applyAlpha(fillColor, Math.round(getFillOpacity() * 255f));
    }


    public float getStrokeOpacity() {
        if (strokeOpacity != null) {
            return strokeOpacity;
        }

        if (hasTypeRule() && typeRule.strokeOpacity != null) {
            return typeRule.strokeOpacity;
        }


        // The stroke defaults to fully opaque, unlike the fill.
        return 1;
    }


    public float getFillOpacity() {
        if (fillOpacity != null) {
            return fillOpacity;
        }

        if (hasTypeRule() && typeRule.fillOpacity != null) {
            return typeRule.fillOpacity;
        }

        return 0.2f;
    }



    /**
     * Setters store values as given; passing null or an empty color string makes the getter fall
     * back again.
     */
    public void setStrokeColor(String color) {
        strokeColor = color;
    }

    public void setFillColor(String color) {
        fillColor = color;
    }

    public void setStrokeOpacity(Float strokeOpacity) {
        this.strokeOpacity = strokeOpacity;
    }

    public void setFillOpacity(Float fillOpacity) {
        this.fillOpacity = fillOpacity;
    }

    public void setStrokeWidth(Float width) {
        strokeWidth = width;
    }

    public void setZoomFrom(Float zoom) {
        zoomFrom = zoom;
    }

    public void setZoomTo(Float zoom) {
        zoomTo = zoom;
    }

    public void setIsVisible(Boolean visible) {
        isVisible = visible;
    }

}
