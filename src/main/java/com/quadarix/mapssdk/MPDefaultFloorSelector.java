/*
 * A floor picker view: a ListView of floors, sorted in reverse of Floor's natural order, that
 * fades in only when the map zoom is at least 17 and floors exist. setList keeps two copies of the
 * floors in the same order, its own list and the adapter's, so list positions index both.
 * setSelectedFloor marks the matching adapter row and scrolls to it when the rows overflow the
 * list. Taps reach the selection listener and adapter, except while hidden, when a no-op click
 * handler is swapped in. Top and bottom gradients show after each layout pass only while the rows
 * are taller than the list.
 */
package com.quadarix.mapssdk;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint({"ClickableViewAccessibility", "ViewConstructor"})
final class MPDefaultFloorSelector extends FrameLayout implements FloorSelectorInterface {
    // Must stay in the same order as floorAdapter.floors, since click positions index this list.
    private List<Floor> floors;

    private ListView floorList;
    ImageView topGradient;
    ImageView bottomGradient;

    // Starts at 0, below the threshold, so the selector stays hidden until a zoom level is
    // reported.
    private float zoomLevel = 0F;
    private FloorAdapter floorAdapter;
    OnFloorSelectionChangedListener floorSelectionListener;
    // The visibility last decided by show, read by fadeListener when an animation ends.
    boolean shown;

    private FloorSelectorAdapterListener adapterListener = new FloorSelectorAdapterListener() {
        @Override
        public void onFloorSelectionChanged(Floor selectedFloorView) {
            if (floorSelectionListener != null) {
                floorSelectionListener.onFloorSelectionChanged(selectedFloorView);
            }
        }
    };

    // Row heights are known only after layout, so the gradients are rechecked on every layout
    // pass.
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            favorHasChanged();
        }
    };

    private Animator.AnimatorListener fadeListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // Made visible at the start of a fade so that a fade-in can be seen.
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Hides only if still not shown, so a show that arrives during a fade-out is not
            // undone.
            if (!shown && getVisibility() == View.VISIBLE) {
                setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    private final AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        floorSelectionListener.onFloorSelectionChanged(floors.get(position));
        floorAdapter.select(position);
        floorAdapter.notifyDataSetChanged();
    };

    // Installed while hidden so taps on the transparent rows do nothing.
    private static void ignoreItemClick(AdapterView parent, View view, int position, long id) {
    }

    public MPDefaultFloorSelector(Context context) {
        super(context);

        inflate(getContext(), R.layout.misdk_control_floor_selector, this);
        floors = new ArrayList<>();
        floorList = findViewById(R.id.misdk_floor_selector_list);
        bottomGradient = findViewById(R.id.misdk_bottom_gradient);
        topGradient = findViewById(R.id.misdk_top_gradient);
        floorAdapter = new FloorAdapter(getContext(), R.layout.misdk_control_floor_selector_button);
        floorAdapter.adapterListener = adapterListener;
        floorList.setAdapter(floorAdapter);
        floorList.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        floorList.setOnItemClickListener(itemClickListener);

        // Starts invisible at alpha 0, so the first show fades in from nothing.
        setVisibility(View.INVISIBLE);
        setAlpha(0f);
    }

    private void favorHasChanged() {
        topGradient.setVisibility(isListScrollable() ? View.VISIBLE : View.INVISIBLE);
        bottomGradient.setVisibility(isListScrollable() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isAutoFloorChangeEnabled() {
        return true;
    }

    @Override
    public void setList(List<Floor> floors) {
        // A null list leaves the current floors in place, while an empty list clears them.
        if (floors == null) {
            //Don't clear list
            return;
        }

        this.floors.clear();
        this.floors.addAll(floors);

        // Sorting and then reversing gives descending order: floors ordered 0, 1, 2 by compareTo
        // end up as 2, 1, 0.
        Collections.sort(this.floors, (Object f1, Object f2) -> ((Floor) f1).compareTo((Floor) f2));
        Collections.reverse(this.floors);

        floorAdapter.floors.clear();
        floorAdapter.floors.addAll(this.floors);
        floorAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOnFloorSelectionChangedListener(OnFloorSelectionChangedListener listener) {
        this.floorSelectionListener = listener;
    }

    @Override
    public void setSelectedFloor(Floor floor) {
        // Floors are matched by z-index, and only the first match is selected.
        int zIndex = floor.getZIndex();
        int size = floorAdapter.floors.size();
        for (int i = 0; i < size; i++) {
            if (floorAdapter.floors.get(i).getZIndex() == zIndex) {
                floorAdapter.select(i);
                break;
            }
        }
        if (isListScrollable()) {

            int position = -1;
            for (int i = 0; i < floors.size(); i++) {
                if (floors.get(i).getZIndex() == floor.getZIndex()) {
                    position = i;
                    break;
                }
            }
            floorList.smoothScrollToPosition(position);
        }
    }

    @Override
    public void setSelectedFloorByZIndex(int zIndex) {
        // With no floors there is nothing to select.
        if (floors == null || floors.isEmpty()) {
            return;
        }
        for (Floor floor : floors) {
            if (floor.getZIndex() == zIndex) {
                setSelectedFloor(floor);
                break;
            }
        }
    }

    @Override
    public void setUserPositionFloor(int zIndex) {
        floorAdapter.userPositionFloor = zIndex;
        // Redraws the rows so the adapter can mark the user's floor.
        floorAdapter.notifyDataSetChanged();
    }

    @Override
    public void show(boolean show, boolean animated) {
        // The request is overridden by the zoom check: show(true, ...) at zoom 16 leaves the
        // selector hidden.
        shown = show && isZoomAboveThreshold();

        float currentAlpha = getAlpha();
        // When already fully opaque, nothing is redone.
        if (shown && currentAlpha < 1.0f) {
            if (animated) {
                animate().alpha(1.0f)
                        .setDuration(500)
                        .setListener(fadeListener)
                        .start();
            } else {
                setVisibility(View.VISIBLE);
                setAlpha(1.0f);
            }
            floorList.setOnItemClickListener(itemClickListener);
        } else if (!shown) {
            // A fade-out from an alpha of 0.1 or less is skipped and the view is hidden at once.
            if (animated && currentAlpha > 0.1f) {
                animate().alpha(0f)
                        .setDuration(500)
                        .setListener(fadeListener)
                        .start();
            } else {
                setVisibility(View.INVISIBLE);
                setAlpha(0f);
            }
            floorList.setOnItemClickListener(MPDefaultFloorSelector::ignoreItemClick);
        }
    }

    @Override
    public void zoomLevelChanged(float zoomLevel) {
        this.zoomLevel = zoomLevel;
        // Shows only when the zoom passes the threshold and there are floors, and always animates.
        show(isZoomAboveThreshold() && !floors.isEmpty(), true);
    }

    private boolean isZoomAboveThreshold() {
        return (zoomLevel >= 17F);
    }

    // Compares the first row's height times the floor count with the list height, for example 6 ×
    // 48 = 288 px against a 250 px list gives true. Returns false while no row has been laid out.
    public final boolean isListScrollable() {
        boolean scrollable = false;
        View v = floorList.getChildAt(0);
        if (v != null) {
            int itemHeight = v.getHeight();
            if (floors.size() * itemHeight > floorList.getHeight()) {
                scrollable = true;
            }
        }
        return scrollable;
    }
}
