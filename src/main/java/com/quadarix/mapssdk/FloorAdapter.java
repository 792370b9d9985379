package com.quadarix.mapssdk;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The floor buttons of the default floor selector. The selected floor is shown bold, the floor
 * of the user's position underlined. Taps are handled by the selector's list.
 */
final class FloorAdapter extends BaseAdapter {

    final List<Floor> floors = new ArrayList<>();
    FloorSelectorAdapterListener adapterListener;
    int userPositionFloor = Integer.MAX_VALUE;
    private int selected = -1;
    private final Context context;
    private final int layoutId;

    FloorAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Marks the floor at the position as selected.
     */
    final void select(int position) {
        selected = position;
    }

    @Override
    public int getCount() {
        return floors.size();
    }

    @Override
    public Floor getItem(int position) {
        return floors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return floors.get(position).getZIndex();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView button = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false));
        Floor floor = floors.get(position);
        button.setText(floor.getDisplayName());
        button.setTypeface(null, position == selected ? Typeface.BOLD : Typeface.NORMAL);
        button.setPaintFlags(floor.getZIndex() == userPositionFloor
                ? button.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG
                : button.getPaintFlags() & ~android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        button.setSelected(position == selected);
        return button;
    }
}
