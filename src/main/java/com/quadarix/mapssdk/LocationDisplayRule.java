package com.quadarix.mapssdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quadarix.mapssdk.errors.QuadaRixException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The LocationDisplayRule is used for setting styling for the Location.
 */
public final class LocationDisplayRule
{
    static final String TAG = LocationDisplayRule.class.getSimpleName();

    /**
     * Default label template value
     */
    @SuppressWarnings("WeakerAccess")
    public static final String DEFAULT_POI_LABEL_TEMPLATE = "{{name}}";

    /**
     * Default Marker Icon Anchor U
     */
    @SuppressWarnings("WeakerAccess")
    public static final float DEFAULT_MARKER_ICON_ANCHOR_U = 0.5f;

    /**
     * Default Marker Icon Anchor V
     */
    @SuppressWarnings("WeakerAccess")
    public static final float DEFAULT_MARKER_ICON_ANCHOR_V = 0.5f;

    /**
     * Default Marker Label Anchor U
     */
    @SuppressWarnings("unused")
    public static final float DEFAULT_MARKER_LABEL_ANCHOR_U = 0.5f;

    /**
     * Default Marker Label Anchor V
     */
    @SuppressWarnings("unused")
    public static final float DEFAULT_MARKER_LABEL_ANCHOR_V = 0.5f;

    /**
     * Default Marker Label max length value
     */
    @SuppressWarnings("WeakerAccess")
    public static final int DEFAULT_MARKER_LABEL_LENGTH_NO_CAP = 0;

    /**
     * Default Marker label max width value
     */
    public static final int DEFAULT_MARKER_LABEL_MAX_WIDTH = 0;

    /**
     * Default max zoom level
     */
    @SuppressWarnings("WeakerAccess")
    public static final float DEFAULT_MAX_ZOOM = 22f;

    /**
     * Default Icon scale
     */
    @SuppressWarnings("WeakerAccess")
    public static final float DEFAULT_ICON_SCALE = 1.0f;
    /**
     * Default minimum zoom level
     */
    @SuppressWarnings("WeakerAccess")
    public static final float DEFAULT_MIN_ZOOM = 16f;

    /**
     * Default minimum label zoom level
     */
    @SuppressWarnings("WeakerAccess")
    public static final float DEFAULT_LABEL_MIN_ZOOM = 16f;

    /**
     * Default maximum label zoom level
     */
    @SuppressWarnings("unused")
    public static final float DEFAULT_LABEL_MAX_ZOOM = DEFAULT_MAX_ZOOM;

    /**
     * Default uniform icon size
     */
    @SuppressWarnings("WeakerAccess")
    public static final int DEFAULT_ICON_UNIFORM_SIZE_IN_DP = 20;

    // Uniform icon size, already converted from dp (negative while not computed yet)
    private static int iconUniformSize = -1;
    /**
     * This rank is static, so it is shared by every LocationDisplayRule.
     */
    private static int globalDisplayRank = 0;

    /**
     * Id of the cluster which the location belongs to
     */
    int clusterId = -1;

    /**
     * Location Display rule name
     */
    String name = "";

    /**
     * The zoom level at which the location on the map begins to be visible
     */
    Float zoomLevelOn;

    /**
     * The zoom level at which the location on the map stops being visible
     */
    Float zoomLevelOff;

    /**
     * The zoom level at which the location label on the map begins to be visible
     */
    Float labelZoomLevelOn;

    /**
     * The zoom level at which the location label on the map stops being visible
     */
    Float labelZoomLevelOff;

    /**
     * Template used for the label
     */
    String poiTypeDisplayRuleLabel;

    /**
     * Flags holding information on what is visible and what isn't
     * (0x2 visible, 0x4 label shown, 0x8 icon visible, 0x800 and 0x1000 icon related)
     */
    @RuntimeFlags
    int flags;

    /**
     * The url for the location's icon
     */
    String iconUrl = null;

    /**
     * This may be null. The icon getters then return 0, 0f or null.
     */
    MPIconInfo iconInfo;

    /**
     * The PolygonDisplayRule for this LocationDisplayRule.
     */
    PolygonDisplayRule polygonDisplayRule;

    /**
     * Max label width
     */
    int labelMaxWidth;

    /**
     * Max label length
     */
    int labelMaxCharLength;

    /**
     * The Id of the LocationCluster
     */
    int locationClusterId;

    /**
     * This is the rank for this rule only, and it differs from the static globalDisplayRank.
     */
    int displayRank;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RuntimeFlags {
    }

    public LocationDisplayRule() {
        zoomLevelOn = DEFAULT_MIN_ZOOM;
        zoomLevelOff = DEFAULT_MAX_ZOOM;
        // The label range starts as a copy of the icon range, 16 to 22.
        labelZoomLevelOn = zoomLevelOn;
        labelZoomLevelOff = zoomLevelOff;
        poiTypeDisplayRuleLabel = DEFAULT_POI_LABEL_TEMPLATE;
        // Only the visible bit is set. A default rule therefore has no label bit (4) and no icon
        // bit (8), and isVisibleAtZoom returns false at every zoom.
        flags = 2;
        iconUrl = null;
        iconInfo = null;
    }

    /**
     * For dynamic creation from DisplayRule
     */
    public LocationDisplayRule(Builder dbuilder) //
    {
        // this() runs first, and every field it sets is then overwritten from the builder.
        this();
        name = dbuilder.name;
        flags = dbuilder.flags;
        zoomLevelOn = dbuilder.zoomLevelOn;
        zoomLevelOff = dbuilder.zoomLevelOff;
        labelZoomLevelOn = dbuilder.labelZoomLevelOn;
        labelZoomLevelOff = dbuilder.labelZoomLevelOff;
        poiTypeDisplayRuleLabel = dbuilder.label;
        polygonDisplayRule = dbuilder.polygonDisplayRule;
        labelMaxWidth = dbuilder.labelMaxWidth;
        iconUrl = dbuilder.iconUrl;
        iconInfo = dbuilder.iconInfo; // can be null
        labelMaxCharLength = dbuilder.labelMaxCharLength;
        locationClusterId = dbuilder.clusterId;
        displayRank = dbuilder.displayRank;

        // The zoom order is only checked in developer mode. Elsewhere an inverted range is kept,
        // and the item is then never visible.
        if (dbglog.isDeveloperMode()) {
            validateZoomRange();
        }
    }

    /**
     * Copy constructor
     *
     * @param name     the name of the new display rule
     * @param sourceDR the display rule to be copied
     */
    public LocationDisplayRule(String name, final LocationDisplayRule sourceDR) {
        this();
        // name.trim() throws NullPointerException on a null name in every mode. A blank name is
        // rejected only in developer mode and is otherwise stored as "".
        if (dbglog.isDeveloperMode() && name.trim().isEmpty())
            throw new IllegalArgumentException(dbglog.GENERAL_TAG + TAG + " Error: provided name can't be an empty string");
        // The name is stored trimmed, so " Lobby " becomes "Lobby".
        this.name = name.trim() + "";
        // The getters replace null zoom bounds with the defaults, so the copy never holds a null
        // bound.
        this.zoomLevelOn = sourceDR.getZoomLevelOn();
        this.zoomLevelOff = sourceDR.getZoomLevelOff();
        this.labelZoomLevelOn = sourceDR.getLabelZoomLevelOn();
        this.labelZoomLevelOff = sourceDR.getLabelZoomLevelOff();
        this.iconUrl = sourceDR.iconUrl;
        this.poiTypeDisplayRuleLabel = sourceDR.poiTypeDisplayRuleLabel;
        this.polygonDisplayRule = sourceDR.getPolygonDisplayRule();
        this.labelMaxWidth = sourceDR.getLabelMaxWidth();
        this.flags = sourceDR.flags;
        // Unlike the display-rule constructor, this one keeps the source's MPIconInfo instance
        // itself, so both rules share it.
        this.iconInfo = sourceDR.iconInfo; // can be null
        this.labelMaxCharLength = sourceDR.labelMaxCharLength;

        if (dbglog.isDeveloperMode())
            validateZoomRange();
    }

    /**
     * Constructor with display rule
     *
     * @param name                    the name of the new display rule
     * @param baseLocationDisplayRule the rule used for values the display rule doesn't set
     * @param displayRule             the display rule
     * @param location                the location
     */
    public LocationDisplayRule(String name, LocationDisplayRule baseLocationDisplayRule, DisplayRule displayRule, MPLocation location) {
        this();
        if (dbglog.isDeveloperMode() && name.trim().isEmpty()) {
            throw new IllegalArgumentException(dbglog.GENERAL_TAG + TAG + " Error: provided name can't be an empty string");
        }

        this.name = name.trim() + "";

        // Each bound falls back on its own. For example, a display rule with zoomFrom 18 and no
        // zoomTo gives on = 18 and off = the base rule's off, 22 by default.
        zoomLevelOn = displayRule.zoomFrom != null ? displayRule.getZoomFrom() : baseLocationDisplayRule.getZoomLevelOn();
        zoomLevelOff = displayRule.zoomTo != null ? displayRule.getZoomTo() : baseLocationDisplayRule.getZoomLevelOff();
        labelZoomLevelOn = displayRule.labelZoomFrom != null ? displayRule.getLabelZoomFrom() : baseLocationDisplayRule.getLabelZoomLevelOn();
        labelZoomLevelOff = displayRule.labelZoomTo != null ? displayRule.getLabelZoomTo() : baseLocationDisplayRule.getLabelZoomLevelOff();

        // The icon URL and the label come straight from the display rule, with no fallback to the
        // base rule, so either may be null.
        iconUrl = displayRule.getIconUrl();

        poiTypeDisplayRuleLabel = displayRule.label;

        // copy the belonging to clusterId
        locationClusterId = baseLocationDisplayRule.locationClusterId;

        polygonDisplayRule = displayRule.getPolygonDisplayRule();

        labelMaxWidth = displayRule.getLabelMaxWidth();

        // Propagate flags from the baseLocation
        flags = baseLocationDisplayRule.flags;

        // override
        if (displayRule.getLabelVisible() != null) {
            if (displayRule.getLabelVisible()) {
                addFlags(4);
            } else {
                removeFlags(4);
            }
        }

        // set location visibility
        this.setVisible(displayRule.isVisible());

        // if the location has an icon info already, use it
        MPIconInfo pfIconInfo = location.iconInfo;
        // The location's own icon info wins over the base rule's. Either way a new MPIconInfo is
        // built, so this rule never shares that instance.
        if (pfIconInfo != null) {
            this.iconInfo = new MPIconInfo(pfIconInfo);
        } else // else, copy the one from the baseLocationDisplayRule
        {
            pfIconInfo = baseLocationDisplayRule.iconInfo;
            if (pfIconInfo != null) {
                this.iconInfo = new MPIconInfo(pfIconInfo);
            }
        }

        if (dbglog.isDeveloperMode())
            validateZoomRange();
    }

    private void validateZoomRange() {
        // Equal bounds pass the check and give a single visible zoom level.
        dbglog.Assert(zoomLevelOn.floatValue() <= zoomLevelOff.floatValue(),
                "ZoomLevelOn can't be smaller than ZoomLevelOff: zOn=" + zoomLevelOn + ", zOff=" + zoomLevelOff);
    }

    /**
     * @return the icon info, created if not present yet
     */
    public final MPIconInfo getOrCreateIconInfo() {
        if (iconInfo == null) {
            iconInfo = new MPIconInfo();
        }
        return iconInfo;
    }

    /**
     * @return the integer resource ID used as an icon
     */
    public final int getIconResourceId() {
        // This returns 0 when there is no icon info.
        return iconInfo != null ? iconInfo.resourceId : 0;
    }

    /**
     * @return Can assume an icon was assigned?
     */
    public final boolean hasIconFlag() {
        return (flags & 0x1000) != 0;
    }

    /**
     * @return Is the icon visible flag set?
     */
    public final boolean isIconVisible() {
        return (flags & 8) != 0;
    }

    /**
     * @return The icon
     */
    public final Bitmap getIcon() {
        return iconInfo != null ? iconInfo.bitmap : null;
    }

    /**
     * @return true if icon size is set, false otherwise
     */
    @SuppressWarnings("unused")
    public final boolean hasIconSizeSet() {
        return iconInfo != null && iconInfo.hasFlag(MPIconInfo.FLAG_SIZE);
    }

    public final boolean isIconAVectorDrawable() {
        return iconInfo != null && iconInfo.hasFlag(24);
    }

    @SuppressWarnings("unused")
    public final boolean isIconADrawable() {
        return iconInfo != null && iconInfo.hasFlag(24);
    }

    @SuppressWarnings("unused")
    public final float getIconAnchorU() {
        return iconInfo != null ? iconInfo.anchorU : 0.f;
    }

    @SuppressWarnings("unused")
    public final float getIconAnchorV() {
        return iconInfo != null ? iconInfo.anchorV : 0.f;
    }

    /**
     * Tint applied to the icon.
     *
     * @return Icon tint color
     */
    @SuppressWarnings("unused")
    public final int getIconTintColor() {
        return iconInfo != null ? iconInfo.tintColor : 0;
    }

    /**
     * @return True if tint has explicitly been set, false otherwise.
     */
    public final boolean hasTintFlag() {
        return (flags & 0x800) != 0;
    }

    /**
     * Icon dimension width
     *
     * @return Icon width (from iconInfo).
     */
    @SuppressWarnings("unused")
    public final int getIconWidth() {
        return iconInfo != null ? iconInfo.width : 0;
    }

    /**
     * Icon dimension height
     *
     * @return Icon height (from iconInfo).
     */
    @SuppressWarnings("unused")
    public final int getIconHeight() {
        return iconInfo != null ? iconInfo.height : 0;
    }

    /**
     * @return The custom label template, or <code>null</code> if not set.
     */
    @SuppressWarnings("unused")
    public final String getPoiTypeDisplayRuleLabel() {
        return poiTypeDisplayRuleLabel;
    }

    /**
     * @return Is label visible?
     */
    @SuppressWarnings("unused")
    public final boolean isShowLabel() {
        return (flags & 4) != 0;
    }

    @SuppressWarnings("unused")
    public final boolean getShowLabel() {
        return (flags & 4) != 0;
    }

    /**
     * @param zoom checked zoom level
     * @return [true] if the icon needs to be visible
     */
    public final boolean isIconVisibleAtZoom(float zoom) {
        // Both the location bit (2) and the icon bit (8) are required. The range is inclusive at
        // both ends: with defaults 16 to 22, zoom 16 and 22 show, 15.9 does not.
        return (flags & 2) != 0 && (flags & 8) != 0 && zoom >= zoomLevelOn && zoom <= zoomLevelOff;
    }

    /**
     * @return [true], if cluster id was given, [false], otherwise (negative values are invalid)
     */
    @SuppressWarnings("unused")
    public final boolean hasClusterId() {
        return clusterId >= 0;
    }

    /**
     * @return [true] if the location is to be visible, false otherwise.
     */
    @SuppressWarnings("unused")
    public final boolean isVisible() {
        return (flags & 2) != 0;
    }

    /**
     * @param zoom The checked zoom level
     * @return [true] If the label must be shown (otherwise [false]).
     */
    public final boolean isLabelVisibleAtZoom(float zoom) {
        // This uses the label range, which can differ from the icon range, and needs bits 2 and 4.
        return (flags & 2) != 0 && (flags & 4) != 0 && zoom >= labelZoomLevelOn && zoom <= labelZoomLevelOff;
    }

    /**
     * Sugar for isLabelVisibleAtZoom(zoom) || isIconVisibleAtZoom(zoom).
     *
     * @param zoom The checked zoom level
     * @return Whether any part of the Location should be show at the given zoom level.
     */
    public final boolean isVisibleAtZoom(float zoom) {
        // With the defaults, the label and icon ranges are both 16 to 22, so this holds over the
        // same span unless one of the bits is missing.
        return isLabelVisibleAtZoom(zoom) || isIconVisibleAtZoom(zoom);
    }

    /**
     * @return Icon zoom level out
     */
    public final float getZoomLevelOff() {
        // The default is written back into the field, so later direct reads of zoomLevelOff see a
        // non-null value.
        if (zoomLevelOff == null) {
            zoomLevelOff = DEFAULT_MAX_ZOOM;
        }
        return zoomLevelOff;
    }

    /**
     * @return Icon zoom level in
     */
    public final float getZoomLevelOn() {
        if (zoomLevelOn == null) {
            zoomLevelOn = DEFAULT_MIN_ZOOM;
        }
        return zoomLevelOn;
    }

    /**
     * @return Max label length (maximum allowed string length).
     */
    public final int getLabelMaxCharLength() {
        return labelMaxCharLength;
    }

    /**
     * Get the maximum width allowed.
     *
     * @return The maximum width allowed (in pixels).
     */
    public final int getLabelMaxWidth() {
        return labelMaxWidth;
    }

    /**
     * @return label zoom level out
     */
    public final float getLabelZoomLevelOff() {
        // DEFAULT_LABEL_MAX_ZOOM equals DEFAULT_MAX_ZOOM, which is 22.
        if (labelZoomLevelOff == null) {
            labelZoomLevelOff = DEFAULT_LABEL_MAX_ZOOM;
        }
        return labelZoomLevelOff;
    }

    /**
     * @return label zoom level in
     */
    public final float getLabelZoomLevelOn() {
        if (labelZoomLevelOn == null) {
            labelZoomLevelOn = DEFAULT_LABEL_MIN_ZOOM;
        }
        return labelZoomLevelOn;
    }

    /**
     * @return The Polygon Display Rule
     * @see PolygonDisplayRule
     */
    public final PolygonDisplayRule getPolygonDisplayRule() {
        return polygonDisplayRule;
    }

    /**
     * @return The number that represents the order in which locations are displayed
     */
    public static int getDisplayRank() {
        // This returns the value shared by all rules, not this rule's displayRank field.
        return globalDisplayRank;
    }

    /**
     * Get the name of the Display Rule.
     *
     * @return The name of the Display Rule. Can't return null
     */
    public final String getName() {
        return name;
    }

    /**
     * @return The content of this label given this location, currently just the name of the location.
     */
    @SuppressWarnings("unused")
    public static String getLabelContent(MPLocation location) {
        return location != null ? location.getName() : null;
    }

    @SuppressWarnings("unused")
    public final void setLabelMaxWidth(int labelMaxWidth) {
        this.labelMaxWidth = labelMaxWidth;
    }

    @SuppressWarnings("unused")
    public final void setLabelZoomFrom(float labelZoomFrom) {
        this.labelZoomLevelOn = labelZoomFrom;
    }

    @SuppressWarnings("unused")
    public final void setLabelZoomTo(float labelZoomTo) {
        this.labelZoomLevelOff = labelZoomTo;
    }

    /**
     * @param polygonDisplayRule Polygon Display Rule for this Display Rule
     * @see PolygonDisplayRule
     */
    @SuppressWarnings("unused")
    public final void setPolygonDisplayRule(PolygonDisplayRule polygonDisplayRule) {
        this.polygonDisplayRule = polygonDisplayRule;
    }

    /**
     * Set the visibility of the location.
     *
     * @param visible Is the location visible?
     * @return Was there a visibility change?
     */
    @SuppressWarnings("UnusedReturnValue")
    public final boolean setVisible(boolean visible) {
        // This returns true only when bit 2 actually flips. Setting the current state again
        // returns false.
        if (visible) {
            if (!isVisible()) {
                addFlags(2);
                return true;
            }
        } else if (isVisible()) {
            removeFlags(2);
            return true;
        }

        return false;
    }

    /**
     * @param zoomFrom minimal zoom level for the icon
     */
    @SuppressWarnings("unused")
    public final void setZoomFrom(float zoomFrom) {
        this.zoomLevelOn = zoomFrom;
    }

    /**
     * @param zoomTo maximum zoom level for the icon
     */
    @SuppressWarnings("unused")
    public final void setZoomTo(float zoomTo) {
        this.zoomLevelOff = zoomTo;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    /**
     * The argument is a bit mask, so several bits may be added at once, as in 0x1000 | 8.
     */
    public final void addFlags(int flag) {
        flags |= flag;
    }

    /**
     * This clears every bit set in the mask and leaves the others untouched.
     */
    public final void removeFlags(int flag) {
        flags &= (~flag);
    }

    /**
     * The global rank is shared by all rules. The return value is true only when the value
     * actually changes.
     */
    public static synchronized boolean setGlobalDisplayRank(int actualDisplayRank) {
        if (globalDisplayRank == actualDisplayRank) {
            return false;
        }
        globalDisplayRank = actualDisplayRank;
        return true;
    }

    /**
     * Stores the uniform icon size, converted from dp. Non-positive sizes fall back to the default size.
     *
     * @return [true] if the new size is different from the old one.
     */
    public static synchronized boolean setIconUniformSizeInDp(int dimensionUniformSizeInDp) {
        // The pixel value depends on the device's screen density, so the same dp value can store
        // different sizes on different devices.
        int IUS = DensityHelper.toPixels(dimensionUniformSizeInDp);

        // The comparison uses the converted value before the fallback below is applied.
        if (iconUniformSize == IUS) {
            return false;
        }

        // A size of 0 or less, once converted, stores the default 20 dp converted to pixels
        // instead.
        iconUniformSize = IUS <= 0 ? DensityHelper.toPixels(DEFAULT_ICON_UNIFORM_SIZE_IN_DP) : IUS;

        return true;
    }

    /**
     * Returns the uniform icon size, converted from dp depending on the device.
     * Computed from the default size if it wasn't set yet.
     */
    public static int getIconUniformSizeInDp() {
        // -1 marks "not computed yet". The first call fills in the default size in pixels.
        if (iconUniformSize < 0) {
            iconUniformSize = DensityHelper.toPixels(DEFAULT_ICON_UNIFORM_SIZE_IN_DP);
        }
        return iconUniformSize;
    }

    /**
     * Builder for LocationDisplayRule objects
     */
    public final static class Builder {
        static final String TAG = Builder.class.getSimpleName();
        /**
         * int (flags) that stores what has already been set (developer mode only)
         */
        int usedFlags = 0x0;
        /**
         * Set from LocationDisplayRule
         */
        boolean fromRule = false;
        /**
         * Label display option
         */
        Boolean showLabel;

        /**
         * Icon display option
         */
        Boolean showIcon;

        int flags;
        String name = "";

        /**
         * The icon range defaults to 16 to 22.
         */
        float zoomLevelOn = DEFAULT_MIN_ZOOM;
        float zoomLevelOff = DEFAULT_MAX_ZOOM;
        /**
         * The label range defaults to the label defaults unless a setter or a base rule fills it.
         */
        float labelZoomLevelOn = DEFAULT_LABEL_MIN_ZOOM;
        float labelZoomLevelOff = DEFAULT_LABEL_MAX_ZOOM;

        String label = DEFAULT_POI_LABEL_TEMPLATE;
        int labelMaxCharLength = DEFAULT_MARKER_LABEL_LENGTH_NO_CAP;
        PolygonDisplayRule polygonDisplayRule;
        // Ellipsize option
        TextUtils.TruncateAt ellipsize;
        // Apply ellipsis?
        boolean labelEllipsis;

        int labelMaxWidth = DEFAULT_MARKER_LABEL_MAX_WIDTH;

        int clusterId;

        String iconUrl = null;
        /**
         * Icon metadata
         */
        MPIconInfo iconInfo = null;

        int displayRank;

        /**
         * Initialize with default flags (visible)
         */
        public Builder() {
            iconInfo = null;
            // A new builder starts visible, with no label or icon bits.
            flags = 2;
            name = "";
            zoomLevelOn = DEFAULT_MIN_ZOOM;
            zoomLevelOff = DEFAULT_MAX_ZOOM;
            label = DEFAULT_POI_LABEL_TEMPLATE;
        }

        /**
         * Constructor with just a name set.
         *
         * @param name Location Display Rule name
         */
        public Builder(String name) {
            this();

            String trimmed = name.trim();

            if (dbglog.isDeveloperMode()) {
                if (trimmed.isEmpty()) {
                    throw new IllegalArgumentException(dbglog.GENERAL_TAG + TAG + " Error: provided name can't be an empty string");
                }
            }

            // The name is stored trimmed, as in the rule constructors.
            this.name = trimmed + "";
        }

        /**
         * Constructor with name and LocationDisplayRule base.
         *
         * @param name            Location Display Rule name
         * @param baseDisplayRule Base Location display rule
         * @see LocationDisplayRule
         */
        public Builder(String name, LocationDisplayRule baseDisplayRule) {
            // This constructor does not call this(). Fields not copied from the base rule keep
            // their initializers, such as the default label template and a null
            // polygonDisplayRule.
            String trimmed = name.trim();

            if (dbglog.isDeveloperMode()) {
                if (trimmed.isEmpty()) {
                    throw new IllegalArgumentException(dbglog.GENERAL_TAG + TAG + " Error: provided name can't be an empty string");
                }
            }

            this.fromRule = true;
            this.name = trimmed + "";
            // These Float fields are unboxed into float, so they must be non-null on the base
            // rule. A null here throws NullPointerException.
            zoomLevelOn = baseDisplayRule.zoomLevelOn;
            zoomLevelOff = baseDisplayRule.zoomLevelOff;
            labelZoomLevelOn = baseDisplayRule.labelZoomLevelOn;
            labelZoomLevelOff = baseDisplayRule.labelZoomLevelOff;

            // if icon info is available, copy it
            MPIconInfo basePfICoInfo = baseDisplayRule.iconInfo;
            if (basePfICoInfo != null) {
                // The builder works on its own copy of the base rule's MPIconInfo, so setters such
                // as setTint or setIconAnchor leave the base rule untouched.
                iconInfo = new MPIconInfo(basePfICoInfo);
            } else // else copy the icon url
            {
                iconUrl = baseDisplayRule.iconUrl;
            }

            labelMaxCharLength = baseDisplayRule.labelMaxCharLength;
            // A null base label falls back to the default template "{{name}}".
            label = baseDisplayRule.poiTypeDisplayRuleLabel == null ? DEFAULT_POI_LABEL_TEMPLATE : baseDisplayRule.poiTypeDisplayRuleLabel;
            // The base flags come over as they are, including bits 4 and 8. build() recomputes
            // those two bits and may clear bit 2.
            flags = baseDisplayRule.flags;
        }

        /**
         * This always throws. The case values mirror the arguments passed to markFlagSet, and any
         * other value gives "Unknown flag".
         */
        private static void throwFlagAlreadySet(int flag) {
            String mess = "Unknown flag";
            switch (flag) {
                case 4096:
                    mess = "Icon size already set";
                    break;
                case 8192:
                    mess = "Icon scale already set";
                    break;
                case 16384:
                    mess = "Icon anchor already set";
                    break;

                case 2048:
                    mess = "Tint color already set";
                    break;

                case 16:
                    mess = "Visibility already set";
                    break;

                case 2:
                    mess = "Icon already set";
                    break;

                case 4:
                    mess = "Label already set";
                    break;

                case 32:
                    mess = "Zoom On already set";
                    break;

                case 64:
                    mess = "Zoom Off already set";
                    break;

                case 256:
                    mess = "Label ellipsis already set";
                    break;

                case 128:
                    mess = "Max label char length already set";
                    break;

                case 512:
                    mess = "Label zoom from already set";
                    break;

                case 1024:
                    mess = "Label zoom to already set";
                    break;

                case 32768:
                    mess = "Clustering id already set";
                    break;

                case 65536:
                    mess = "Display rank id alreay set";
                    break;
            }
            throw new QuadaRixException(dbglog.GENERAL_TAG + TAG + " - " + mess);
        }

        /**
         * Add flags
         *
         * @param flag flag to be set
         */
        private void addFlags(int flag) {
            flags = flag | flags;
        }

        /**
         * Clear set flags
         *
         * @param flag flag to be unset
         */
        public final void clearFlags(int flag) {
            flags = flags & (~flag);
        }

        /**
         * Set as bitmap icon from a resource, accepts BitmapDrawables
         *
         * @param drawableResId Drawable resource id
         * @return The Builder object for method chaining
         */
        public final Builder setBitmapDrawableIcon(int drawableResId) {
            getOrCreateIconInfo().setBitmapDrawableResId(drawableResId);
            // Setting a direct icon drops any URL. The last icon setter wins, except that a URL
            // copied from a base rule stays when no icon setter is called.
            iconUrl = null;
            // 0x1000 is the bit hasIconFlag() reads to know an icon was assigned.
            addFlags(0x1000);
            // Bit 2 in usedFlags means "icon already set", not the visibility bit 2 in flags. The
            // two bit sets share numbers but not meanings.
            markFlagSet(2);
            return this;
        }

        /**
         * Set as bitmap icon with preset icon size, accepts BitmapDrawables
         *
         * @param drawableResId Drawable resource id
         * @param width         Width of the icon in pixels
         * @param height        Height of the icon in pixels
         * @return The Builder object for method chaining
         */
        public final Builder setBitmapDrawableIcon(int drawableResId, int width, int height) {
            getOrCreateIconInfo().setBitmapDrawableResId(drawableResId, width, height);
            iconUrl = null;
            addFlags(0x1000);
            markFlagSet(2);
            return this;
        }

        /**
         * Set as bitmap icon
         *
         * @param icon Icon {@linkplain Bitmap}
         * @return The Builder object for method chaining
         */
        public final Builder setBitmapIcon(Bitmap icon) {
            getOrCreateIconInfo().setBitmap(icon);
            iconUrl = null;
            addFlags(0x1000);
            markFlagSet(2);
            return this;
        }

        /**
         * Set icon as bitmap with expected size.
         *
         * @param icon   Icon bitmap
         * @param width  Icon width (to scale to)
         * @param height Icon height (to scale to)
         * @return The Builder object for method chaining
         */
        public final Builder setBitmapIcon(Bitmap icon, int width, int height) {
            getOrCreateIconInfo().setBitmap(icon, width, height);
            iconUrl = null;
            addFlags(0x1000);
            markFlagSet(2);
            return this;
        }

        /**
         * Set the anchor of the icon
         *
         * @param iconAnchorU new U anchor coordinate
         * @param iconAnchorV new V anchor coordinate
         */
        public final Builder setIconAnchor(float iconAnchorU, float iconAnchorV) {
            getOrCreateIconInfo().setAnchor(iconAnchorU, iconAnchorV);
            // Setting the anchor does not mark the icon as set, so it can be called before or
            // after any icon setter.
            markFlagSet(16384);
            return this;
        }

        /**
         * Set the visibility of the location
         *
         * @param visible Is the location visible?
         * @return The Builder object for method chaining
         */
        public final Builder setVisible(boolean visible) {
            if (visible) {
                addFlags(2);
            } else {
                clearFlags(2);
            }
            // Here 16 marks visibility as set in usedFlags, while the visibility bit itself is 2
            // in flags.
            markFlagSet(16);
            return this;
        }

        /**
         * Set the icon visibility state
         *
         * @param visible icon visible or invisible
         * @return non null Builder for method chaining
         */
        @SuppressWarnings("unused,UnusedReturnValue")
        public final Builder setShowIcon(boolean visible) {
            // null means "not specified", and build() treats it as shown for URL icons.
            showIcon = visible;
            return this;
        }

        /**
         * Set the label visibility state
         *
         * @param visible label visible or invisible
         * @return non null Builder for method chaining
         */
        @SuppressWarnings("unused,UnusedReturnValue")
        public final Builder setShowLabel(boolean visible) {
            showLabel = visible;
            return this;
        }

        /**
         * Add ellipsis at the end of the label.
         *
         * @param addEllipsis whether to add the ellipsis
         * @return The Builder object for method chaining
         */
        public final Builder addLabelEllipsis(boolean addEllipsis) {
            labelEllipsis = addEllipsis;
            markFlagSet(256);
            return this;
        }

        /**
         * Ellipsize the label.
         *
         * @param ellipsize where to truncate
         * @return The Builder object for method chaining
         */
        public final Builder setEllipsize(TextUtils.TruncateAt ellipsize) {
            this.ellipsize = ellipsize;
            return this;
        }

        /**
         * Set the maximum allowed character length for the label.
         *
         * @param labelMaxCharLength The max number of characters
         * @return The Builder object for method chaining
         * @see #setLabelMaxWidth(int)
         */
        public final Builder setLabelMaxCharLength(int labelMaxCharLength) {
            this.labelMaxCharLength = labelMaxCharLength;
            markFlagSet(128);
            return this;
        }

        /**
         * Set the maximum width allowed for the label.
         *
         * @param labelMaxWidth The maximum width
         * @return The Builder object for method chaining
         */
        public final Builder setLabelMaxWidth(int labelMaxWidth) {
            // The setters without a markFlagSet call (max width, ellipsize, polygon rule, show
            // label/icon) may be called more than once even in developer mode.
            this.labelMaxWidth = labelMaxWidth;
            return this;
        }

        /**
         * Set template used for label. Empty templates are stored as null.
         *
         * @param label Template used to generate a location's label.
         * @return The Builder object for method chaining
         */
        public final Builder setLabel(String label) {
            // Label text is trimmed, and a blank label becomes null, which hides the label at
            // build time.
            if (label != null) {
                label = label.trim();
                if (label.length() <= 0)
                    label = null;
            }

            this.label = label;
            markFlagSet(4);

            return this;
        }

        /**
         * Set the zoom level for label visibility OFF, for its visibility range
         *
         * @param labelZoomLevelOff maximum zoom level for the label
         * @return The Builder object for method chaining
         */
        public final Builder setLabelZoomLevelOff(float labelZoomLevelOff) {
            this.labelZoomLevelOff = labelZoomLevelOff;
            markFlagSet(1024);
            return this;
        }

        /**
         * Set the zoom level for label visibility ON, for its visibility range
         *
         * @param labelZoomLevelOn minimal zoom level for the label
         * @return The Builder object for method chaining
         */
        public final Builder setLabelZoomLevelOn(float labelZoomLevelOn) {
            this.labelZoomLevelOn = labelZoomLevelOn;
            markFlagSet(512);
            return this;
        }

        /**
         * Set the Location's cluster Id
         *
         * @param locationClusterId cluster's id
         * @return The Builder object for method chaining
         */
        public final Builder setLocationClusterId(int locationClusterId) {
            clusterId = locationClusterId;
            // The value goes to the builder's clusterId, which the rule stores as
            // locationClusterId.
            markFlagSet(32768);
            return this;
        }

        /**
         * Setter for Polygon Display Rule for the Location display rule.
         *
         * @param polygonDisplayRule the Polygon Display Rule
         * @return The Builder object for method chaining
         */
        public final Builder setPolygonDisplayRule(PolygonDisplayRule polygonDisplayRule) {
            this.polygonDisplayRule = polygonDisplayRule;
            return this;
        }

        /**
         * @return The icon info, created if not present yet
         */
        private MPIconInfo getOrCreateIconInfo() {
            // The icon info is created on first use, so anchor or tint can be set before an icon.
            if (iconInfo == null) {
                iconInfo = new MPIconInfo();
            }

            return iconInfo;
        }

        /**
         * Set the zoom level for icon visibility OFF, for its visibility range
         *
         * @param zoomLevelOff maximum zoom level for the icon
         * @return The Builder object for method chaining
         */
        public final Builder setZoomLevelOff(float zoomLevelOff) {
            this.zoomLevelOff = zoomLevelOff;
            markFlagSet(64);
            return this;
        }

        /**
         * Set the zoom level for icon visibility ON, for its visibility range
         *
         * @param zoomLevelOn minimal zoom level for the icon
         * @return The Builder object for method chaining
         */
        public final Builder setZoomLevelOn(float zoomLevelOn) {
            this.zoomLevelOn = zoomLevelOn;
            markFlagSet(32);
            return this;
        }

        /**
         * Tint icon with the provided color.
         *
         * @param colorInt Color to make the icon tint to.
         * @return The Builder object for method chaining
         */
        public final Builder setTint(int colorInt) {
            // This stores the tint in iconInfo only. The 0x800 bit that hasTintFlag() reads is
            // added by build(), and only for URL icons.
            getOrCreateIconInfo().setTintColor(colorInt);
            markFlagSet(2048);
            return this;
        }

        /**
         * Set from vector drawable resource
         *
         * @param drawableResId the Vector drawable to set as the Location's icon
         * @return The Builder object for method chaining
         */
        @SuppressWarnings("unused")
        public final Builder setVectorDrawableIcon(int drawableResId) {
            getOrCreateIconInfo().setVectorDrawableResId(drawableResId);
            iconUrl = null;
            addFlags(0x1000);
            markFlagSet(2);
            return this;
        }

        /**
         * Set from vector drawable with preset icon size
         *
         * @param drawableResId the Vector drawable to set as the Location's icon
         * @param width         Desired icon width, in pixels
         * @param height        Desired icon Height, in pixels
         * @return The Builder object for method chaining
         */
        @SuppressWarnings("unused")
        public final Builder setVectorDrawableIcon(int drawableResId, int width, int height) {
            getOrCreateIconInfo().setVectorDrawableResId(drawableResId, width, height);
            iconUrl = null;
            addFlags(0x1000);
            markFlagSet(2);
            return this;
        }

        /**
         * Set the Display Rank for the display rule.
         *
         * @param dr the display rank
         * @return The Builder object for method chaining
         */
        @SuppressWarnings("SameParameterValue")
        public final Builder setDisplayRank(int dr) {
            displayRank = dr;
            markFlagSet(65536);
            return this;
        }

        /**
         * Configures the icon, label and visibility flags and builds the rule.
         *
         * @return The finalized LocationDisplayRule
         */
        public final LocationDisplayRule build() {
            // Both checks run before the placeholder bitmap is put into iconInfo, so the
            // placeholder never counts as a basic icon.
            boolean hasIconUrl = iconUrl != null;
            boolean hasBasicIcon = iconInfo != null && !iconInfo.isEmpty();

            if (dbglog.isDeveloperMode()) {
                if (hasIconUrl && hasBasicIcon) {
                    dbglog.LogW(TAG, "ERROR: Multiple icons set");
                }
            }

            // Bit 8 may have come over from a base rule's flags, so it is cleared here. After
            // this, icon visibility depends only on the icon state of this builder.
            clearFlags(8);

            if (hasIconUrl) {
                // showIcon only affects URL icons. A false value keeps the icon and tint bits but
                // leaves out bit 8, so the icon is hidden. A basic icon gets bit 8 whatever
                // showIcon holds.
                if (showIcon != null && !showIcon) {
                    addFlags(0x1000 | 0x800);
                } else {
                    // Use the placeholder bitmap until the icon is loaded
                    MPIconInfo pfIconInfo = getOrCreateIconInfo();
                    // The placeholder bitmap is loaded lazily, on the first build that needs it.
                    if (MarkerBitmapInfo.placeholderBitmap == null) {
                        MarkerBitmapInfo.loadPlaceholderBitmap();
                    }

                    // The placeholder stands in the icon info, and 0x800 is added along with
                    // 0x1000 and 8.
                    pfIconInfo.setBitmap(MarkerBitmapInfo.placeholderBitmap);
                    addFlags(0x1000 | 0x800 | 8);
                }
            } else if (hasBasicIcon) {
                // A direct icon that is not empty is marked as assigned and visible.
                addFlags(0x1000 | 8);
            }


            // Bit 4 is rebuilt from the label and showLabel alone. Any inherited label bit is
            // dropped first.
            clearFlags(4);

            // A null label, including one that setLabel turned from blank to null, never sets bit
            // 4, even when showLabel is true. A null showLabel counts as showing the label.
            if (label != null) {
                if (showLabel == null || showLabel) {
                    addFlags(4);
                }
            }

            // Neither icon nor label visible: hide the location
            if ((flags & (8 | 4)) == 0) {
                // Bit 2 is cleared even if setVisible(true) was called. A rule with no label and
                // no shown icon always comes out hidden.
                clearFlags(2);
            }

            dbglog.isDeveloperMode();

            // The rule copies the builder's fields, including its iconInfo reference.
            return new LocationDisplayRule(this);
        }

        /**
         * In developer mode, marks an option as set and throws if it was already set.
         *
         * @param flag flag to be set
         */
        public final void markFlagSet(int flag) {
            // Usage is only tracked in developer mode. Outside it, calling a setter again simply
            // overwrites the earlier value.
            if (dbglog.isDeveloperMode()) {
                if ((usedFlags & flag) != 0) {
                    throwFlagAlreadySet(flag);
                } else {
                    usedFlags |= flag;
                }
            }
        }

        @Override
        public final String toString() {
            return super.toString();
        }

    }
}
