/*
 * Shows one room facility as an image plus a label, inflating its own layout into itself and
 * keeping the two child views in a binding. Callers pass a RoomFeature to setupView, which turns
 * the feature's English description into a localized label through a fixed table of string
 * resources and passes any image URL to setImage, which loads it asynchronously with Glide. The
 * constructor must finish binding before either method runs, because both write through the
 * binding. If the layout lacks a child view, construction fails.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Model.RoomUpselling.RoomFeature;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.RoomFacilityLayoutBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import ag.app.android.Utils.StringsKt;

/**
 * The component's first child, added in the constructor, is the inflated facility layout; all
 * label and image writes go to views inside that child.
 */
public class RoomFacilityComponent extends LinearLayout {

    /**
     * Assigned once in the constructor. Because it is final, every constructor path must either
     * assign it or throw, which is why the missing-view branch ends in an exception instead of a
     * plain return.
     */
    public final RoomFacilityLayoutBinding binding;

    public RoomFacilityComponent(Context context) {
        // Delegates with null attributes so instances created in code go through the same
        // inflation and binding as ones created from XML.
        this(context, null);
    }

    public RoomFacilityComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and then added by hand, so the root gets layout params
        // generated by this parent and becomes its child only through the addView call below.
        View v = layoutInflater.inflate(R.layout.room_facility_layout, this, false);
        addView(v);

        // Bind the inflated views, failing on the first one that is missing
        int missingId = R.id.facility_image;
        ImageView facilityImage = ViewBindings.findChildViewById(v, R.id.facility_image);
        if (facilityImage != null) {
            // missingId is moved to the next ID before each lookup, so the exception below names
            // exactly the view that was not found. For example, if facility_image is found but
            // facility_text is not, the message ends with the facility_text resource name.
            missingId = R.id.facility_text;
            TextView facilityText = ViewBindings.findChildViewById(v, R.id.facility_text);
            if (facilityText != null) {
                this.binding = new RoomFacilityLayoutBinding(facilityImage, facilityText);

                // In the layout editor preview the application object is not the app's own
                // application class, so the cast and the font lookup below are skipped. The
                // preview then shows the layout's default font.
                if (isInEditMode()) return;

                // The font provider is fetched from the application-wide component on every
                // construction, and the label gets the regular weight of the named family.
                FontProvider fontProvider = ((AeroGuestApplication) context.getApplicationContext()).component.fontProvider.get();
                fontProvider.setFont(binding.facilityText, "Poppins-Regular");
                return;
            }
        }
        // Reached only when a lookup returns null. getResourceName turns the numeric ID into its
        // package-qualified name so the message is readable, and because the exception escapes the
        // constructor, no half-built instance is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }

    /**
     * The load starts asynchronously and is tied to this view's lifecycle through
     * Glide.with(this). The no-image drawable shows while loading and remains if the URL fails. A
     * later call on the same view replaces the pending request for that ImageView.
     */
    public void setImage(String imageUrl){
        Glide.with(this).load(imageUrl).placeholder(R.drawable.ic_no_image).error(R.drawable.ic_no_image).into(binding.facilityImage);
    }

    /**
     * A null feature leaves the view unchanged. The label and the image are each written only when
     * their value is non-blank, so on a reused view an earlier label or image stays in place when
     * the new feature lacks one.
     */
    public void setupView(RoomFeature roomFeature){

        if (roomFeature == null){
            return;
        }

        // The blank check runs first, so the switch only sees a usable description, and the label
        // is written only inside this block.
        if (!StringsKt.isBlank(roomFeature.getDescription())) {
            String localizedText;
            // Matching is exact and case-sensitive on the English description. "Wi-Fi" maps to its
            // string resource and is shown in the app's language, while "wifi" or "Wi-Fi " with a
            // trailing space falls to the default branch and is shown unchanged.
            switch (roomFeature.getDescription()) {
                // The resource names are grouped into Bed, Bathroom, View, RoomLocation and
                // RoomFacilities categories, but the cases are not listed in that order. Adding a
                // feature needs both a new case here and a matching string resource.
                case "Baby cot":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Bed_BabyCot);
                    break;
                case "Balinese bed":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Bed_BalineseBed);
                    break;
                case "Allergy friendly":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_AllergyFriendly);
                    break;
                case "Shower":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Bathroom_Shower);
                    break;
                case "Near stairs":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomLocation_NearStairs);
                    break;
                case "French balcony":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_FrenchBalcony);
                    break;
                case "Towards courtyard":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_View_TowardsCourtyard);
                    break;
                // The case label must equal the incoming text exactly, spacing included, for the
                // translation to apply.
                case "Aircondition":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_Aircondition);
                    break;
                case "Street view":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_View_StreetView);
                    break;
                case "Private garden":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_PrivateGarden);
                    break;
                case "Double bed":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Bed_DoubleBed);
                    break;
                case "Rollaway allowed":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_RollawayAllowed);
                    break;
                case "Dishwasher":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_Dishwasher);
                    break;
                // The label must match the incoming description character for character, including
                // its spelling. Any other spelling sends the text to the default branch
                // untranslated.
                case "Roof terasse":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_roofTerrasse);
                    break;
                case "Single bed":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Bed_SingleBed);
                    break;
                case "Close to elevator":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Roomlocation_CloseToElevator);
                    break;
                case "Renovated room":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_RenovatedRoom);
                    break;
                case "Living room":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_LivingRoom);
                    break;
                case "Connecting rooms":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_ConnectingRooms);
                    break;
                case "Penthouse":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomLocation_Penthouse);
                    break;
                case "King sized bed":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Bed_KingSizedBed);
                    break;
                case "Mosquito nets":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_MosquitoNets);
                    break;
                case "South orientation":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomLocation_SouthOrientation);
                    break;
                case "Towards parking space":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_View_TowardsParkingSpace);
                    break;
                case "Tea station":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_TeaStation);
                    break;
                case "Satellite TV":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_SatelliteTV);
                    break;
                case "BBQ":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_BBQ);
                    break;
                case "East orientation":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomLocation_EastOrientation);
                    break;
                case "Wi-Fi":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_WiFi);
                    break;
                case "Pool view":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_View_PoolView);
                    break;
                case "Dining table":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_DiningTable);
                    break;
                case "Terrace":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_Terrace);
                    break;
                // Both case and hyphen count here: "Tub-shower combo" or "Tub Shower combo" would
                // not match.
                case "Tub-Shower combo":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Bathroom_TubShowerCombo);
                    break;
                case "Towards Orangerie":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_View_TowardsOrangerie);
                    break;
                case "Nespresso machine":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_NespressoMachine);
                    break;
                case "Separate beds":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Bed_SeparateBeds);
                    break;
                case "Away from elevator":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature__RoomLocation_AwayFromElevator);
                    break;
                case "Bunk beds":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Bed_BunkBeds);
                    break;
                case "Two showers":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Bathroom_TwoShowers);
                    break;
                case "Backside of the hotel":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_View_BacksideOfTheHotel);
                    break;
                case "Forest view":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_View_ForestView);
                    break;
                case "Corner room":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomLocation_CornerRoom);
                    break;
                case "City view":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_View_CityView);
                    break;
                case "Sea view":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_View_SeaView);
                    break;
                case "Pets allowed":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_PetsAllowed);
                    break;
                case "Scenic view":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_View_ScenicView);
                    break;
                case "Private pool":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_PrivatePool);
                    break;
                case "North orientation":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomLocation_NorthOrientation);
                    break;
                case "West orientation":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomLocation_WestOrientation);
                    break;
                case "Handicap friendly":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_HandicapFriendly);
                    break;
                case "Bathtub":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Bathroom_Bathtub);
                    break;
                case "Quiet room":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomLocation_Quietroom);
                    break;
                case "Sofa bed":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Bed_SofaBed);
                    break;
                case "Free bike":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_FreeBike);
                    break;
                case "Solarium":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_Solarium);
                    break;
                case "Round window":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_View_RoundWindow);
                    break;
                case "Fireplace":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_Fireplace);
                    break;
                case "Analog room":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_AnalogRoom);
                    break;
                case "Extra bed":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Bed_ExtraBed);
                    break;
                case "Queen sized bed":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Bed_QueenSizedBed);
                    break;
                case "Trundle bed":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_Bed_TrundleBed);
                    break;
                case "Sitting area":
                    localizedText = Utils.getString(getContext(), R.string.common_RoomFeature_RoomFacilities_SittingArea);
                    break;
                // Unknown descriptions are shown as received, without translation, so a feature
                // missing from the table still gets a label instead of a blank one.
                default:
                    localizedText = roomFeature.getDescription();
                    break;
            }
            // This is the only place the label is written, and it runs for both translated and
            // fallback text.
            binding.facilityText.setText(localizedText);
        }

        // A blank URL skips setImage entirely, so the no-image drawable is not applied either, and
        // the image view keeps its layout default or an earlier image.
        if (!StringsKt.isBlank(roomFeature.getImageUrl())){
            setImage(roomFeature.getImageUrl());
        }

    }
}
