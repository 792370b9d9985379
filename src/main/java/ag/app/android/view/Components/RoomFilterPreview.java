/*
 * Shows a summary strip for a stay search with adult, child, guest and room counts, inflated into
 * itself and bound by the two-argument constructor. That constructor also sets fonts and starting
 * values of 1 adult, 0 children and 1 room. setRoomFilter then replaces the adult and child block
 * with a single guest total and updates the room count from a BookAStayFilter. Only the
 * two-argument constructor inflates and binds, so setRoomFilter needs an instance created through
 * it, which is the constructor the layout inflater calls for XML.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.BookAStay.BookAStayFilter;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.RoomFilterPreviewBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

public class RoomFilterPreview extends LinearLayout {

    /**
     * Marked for injection, but the two-argument constructor also assigns it directly from the
     * application component outside edit mode.
     */
    @Inject
    public FontProvider fontProvider;

    /**
     * Assigned only after every child view is found. The one-argument and three-argument
     * constructors only call the superclass, so on those instances it stays null.
     */
    public RoomFilterPreviewBinding binding;

    public RoomFilterPreview(Context context) {
        super(context);
    }

    public RoomFilterPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The root is inflated with this view as parent for its layout params but not attached,
        // then added as a child.
        View v = layoutInflater.inflate(R.layout.room_filter_preview, this, false);
        addView(v);

        // Bind the inflated views, failing on the first one that is missing
        int missingId = R.id.adult_child_divider;
        // The divider and room_filter_layout are only checked for presence and are not kept in the
        // binding. The layout must still contain them, or construction fails.
        if (ViewBindings.findChildViewById(v, R.id.adult_child_divider) != null) {
            missingId = R.id.adult_children_view;
            ConstraintLayout adultChildrenView = ViewBindings.findChildViewById(v, R.id.adult_children_view);
            if (adultChildrenView != null) {
                missingId = R.id.guest_view;
                ConstraintLayout guestView = ViewBindings.findChildViewById(v, R.id.guest_view);
                if (guestView != null) {
                    missingId = R.id.room_filter_adults_count;
                    TextView adultsCount = ViewBindings.findChildViewById(v, R.id.room_filter_adults_count);
                    if (adultsCount != null) {
                        missingId = R.id.room_filter_adults_text;
                        TextView adultsText = ViewBindings.findChildViewById(v, R.id.room_filter_adults_text);
                        if (adultsText != null) {
                            missingId = R.id.room_filter_children_count;
                            TextView childrenCount = ViewBindings.findChildViewById(v, R.id.room_filter_children_count);
                            if (childrenCount != null) {
                                missingId = R.id.room_filter_children_text;
                                TextView childrenText = ViewBindings.findChildViewById(v, R.id.room_filter_children_text);
                                if (childrenText != null) {
                                    missingId = R.id.room_filter_guests_count;
                                    TextView guestsCount = ViewBindings.findChildViewById(v, R.id.room_filter_guests_count);
                                    if (guestsCount != null) {
                                        missingId = R.id.room_filter_guests_text;
                                        TextView guestsText = ViewBindings.findChildViewById(v, R.id.room_filter_guests_text);
                                        if (guestsText != null) {
                                            missingId = R.id.room_filter_layout;
                                            if (ViewBindings.findChildViewById(v, R.id.room_filter_layout) != null) {
                                                missingId = R.id.room_filter_rooms_count;
                                                TextView roomsCount = ViewBindings.findChildViewById(v, R.id.room_filter_rooms_count);
                                                if (roomsCount != null) {
                                                    missingId = R.id.room_filter_rooms_text;
                                                    TextView roomsText = ViewBindings.findChildViewById(v, R.id.room_filter_rooms_text);
                                                    if (roomsText != null) {
                                                        binding = new RoomFilterPreviewBinding(adultChildrenView, guestView,
                                                                adultsCount, adultsText, childrenCount, childrenText,
                                                                guestsCount, guestsText, roomsCount, roomsText);

                                                        // In the layout preview the fonts and default counts
                                                        // below are skipped, so the preview shows the
                                                        // layout's own text.
                                                        if (isInEditMode()) return;

                                                        fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();
                                                        // Labels get the regular weight and the numbers the
                                                        // medium weight of the same family.
                                                        fontProvider.setFont(binding.roomFilterAdultsText, "Poppins-Regular");
                                                        fontProvider.setFont(binding.roomFilterChildrenText, "Poppins-Regular");
                                                        fontProvider.setFont(binding.roomFilterGuestsText, "Poppins-Regular");
                                                        fontProvider.setFont(binding.roomFilterRoomsText, "Poppins-Regular");
                                                        fontProvider.setFont(binding.roomFilterAdultsCount, "Poppins-Medium");
                                                        fontProvider.setFont(binding.roomFilterChildrenCount, "Poppins-Medium");
                                                        fontProvider.setFont(binding.roomFilterGuestsCount, "Poppins-Medium");
                                                        fontProvider.setFont(binding.roomFilterRoomsCount, "Poppins-Medium");

                                                        // These values show until setRoomFilter runs: 1
                                                        // adult, 0 children and 1 room. The guest count gets
                                                        // no default here and keeps the layout's text.
                                                        binding.roomFilterAdultsCount.setText("1");

                                                        binding.roomFilterChildrenCount.setText("0");

                                                        binding.roomFilterRoomsCount.setText("1");
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing ID into its package-qualified name for the message.
        // Because the constructor throws, no partly bound instance is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }

    public RoomFilterPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only calls the superclass; nothing is inflated and binding is not assigned.
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null filter changes nothing. The room count follows the size of the filter's room list, so
     * a list of 2 entries shows "2". An empty list leaves the previous count, which on a fresh
     * view is the default "1".
     */
    public void setRoomFilter(BookAStayFilter roomFilter){
        if (roomFilter == null)
            return;

        if (!Utils.isCollectionEmpty(roomFilter.getRoomFilterList()))
            binding.roomFilterRoomsCount.setText(Integer.toString(roomFilter.getRoomFilterList().size()));


        // The guest view replaces the adult and child view on every call, so after the first call
        // the separate adult and child counts are no longer visible on this instance.
        binding.adultChildrenView.setVisibility(View.GONE);
        binding.guestView.setVisibility(View.VISIBLE);
        // Guests are the sum of adults, children and young children. For example, 2 adults, 1
        // child and 1 young child show "4".
        int guestCount = roomFilter.getAdults();
        guestCount += roomFilter.getChildren();
        guestCount += roomFilter.getYoungChildren();
        binding.roomFilterGuestsCount.setText(Integer.toString(guestCount));
    }
}
