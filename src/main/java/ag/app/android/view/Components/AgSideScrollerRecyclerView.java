/*
 * A RecyclerView with four behaviours: it holds at most one item touch listener, and it keeps its
 * first adapter unless forceSetAdapter is used. It also intercepts only mostly vertical gestures
 * the superclass would intercept, and relays itself out in a posted runnable after each layout
 * request. The listeners list mirrors what has been handed to the superclass, so the one-listener
 * limit can be checked.
 */
package ag.app.android.view.Components;

import ag.app.android.view.Hotel.RoomUpselling.ChooseRoomSelection.FloorAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AgSideScrollerRecyclerView extends RecyclerView {

    public AgSideScrollerRecyclerView(Context context) { super(context); }
    public AgSideScrollerRecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }
    public AgSideScrollerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final GestureDetector mGestureDetector = new GestureDetector(this.getContext(), new AgRecyclerView.YScrollDetector());
    public boolean mRequestedLayout = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Since && short-circuits, the vertical gesture check runs only on events the superclass
        // already chose to intercept.
        return super.onInterceptTouchEvent(e) && mGestureDetector.onTouchEvent(e);
    }

    public final ArrayList listeners = new ArrayList<OnItemTouchListener>();

    @Override
    public void addOnItemTouchListener(@NonNull OnItemTouchListener listener) {
        // A listener added while one is already held is dropped without being registered.
        if (listeners.isEmpty()) {
            listeners.add(listener);
            super.addOnItemTouchListener(listener);
        }
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        // Once an adapter is set, later calls are ignored, including calls that pass null.
        if (super.getAdapter() == null)
            super.setAdapter(adapter);
    }

    public void forceSetAdapter(@Nullable FloorAdapter floorAdapter) {
        super.setAdapter(floorAdapter);
    }

    @Override
    public void removeOnItemTouchListener(@NonNull OnItemTouchListener listener) {
        // With an empty list, nothing is removed from the superclass either.
        if (!listeners.isEmpty()) {
            listeners.remove(listener);
            super.removeOnItemTouchListener(listener);
        }
    }

    @SuppressLint("WrongCall")
    @Override
    public void requestLayout() {
        super.requestLayout();
        // The flag keeps a single relayout runnable queued and is cleared when that runnable runs.
        // The runnable lays out at the current bounds and then calls onLayout directly.
        if (!mRequestedLayout) {
            mRequestedLayout = true;
            post(() -> {
                mRequestedLayout = false;
                layout(getLeft(), getTop(), getRight(), getBottom());
                onLayout(false, getLeft(), getTop(), getRight(), getBottom());
            });
        }
    }

}
