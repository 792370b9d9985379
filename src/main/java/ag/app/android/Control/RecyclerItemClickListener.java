/*
 * Turns single taps on RecyclerView items into onItemClick callbacks carrying the tapped item's
 * adapter position. It never consumes the touch, so scrolling and child views keep working. A
 * GestureDetector decides when a touch sequence counts as a tap.
 */
package ag.app.android.Control;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener
{
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public final GestureDetector mGestureDetector;
    public final OnItemClickListener mListener;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true makes mGestureDetector.onTouchEvent report true on the up event of a
            // single tap, and that result triggers the callback.
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        try {
            /**
             Finds the child view under the touch point.
             */

            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            if (childView == null) {
                return false;
            }
            if (mListener == null) {
                return false;
            }

            // Every event is fed to the detector, so it sees the down as well as the up. The
            // position stays -1 if no view holder is found.
            if (mGestureDetector.onTouchEvent(e)) {
                int position = -1;
                RecyclerView.ViewHolder childViewHolder = rv.getChildViewHolder(childView);
                if (childViewHolder != null) {
                    position = childViewHolder.getAbsoluteAdapterPosition();
                }
                mListener.onItemClick(position);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Always returns false, so the RecyclerView keeps handling the touch. Exceptions are only
        // printed.
        return false;
    }

    @Override public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) { }

    @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
}
