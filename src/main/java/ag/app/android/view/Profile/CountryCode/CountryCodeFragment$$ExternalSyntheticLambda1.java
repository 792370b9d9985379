/*
 * Holds two Consumer bodies, chosen by the integer passed at construction. With id 0 it tags a
 * CountryCode: a non-null alpha-2 code equal, ignoring case, to DK, GB, US, FI, SE or the default
 * locale's country gets type 1, and any other code, or a null code, gets type 3. With any other id
 * it adds the stored RoomFeature to the FeatureModel's feature list unless the list already
 * contains it, so repeated calls add it only once.
 */
package ag.app.android.view.Profile.CountryCode;

import ag.app.android.Model.RoomUpselling.FeatureModel;
import ag.app.android.Model.RoomUpselling.RoomFeature;
import ag.app.android.Model.User.CountryCode.CountryCode;

import java.util.Locale;
import java.util.function.Consumer;

public final /* synthetic */ class CountryCodeFragment$$ExternalSyntheticLambda1 implements Consumer {
    /**
     * 0 selects the country-tagging body and any other value selects the room-feature body.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Read only by the room-feature body, where it must be a RoomFeature.
     */
    public final /* synthetic */ Object f$0;

    public /* synthetic */ CountryCodeFragment$$ExternalSyntheticLambda1(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.$r8$classId) {
            case 0: {
                CountryCode countryCode = (CountryCode) obj;
                // Preferred countries (and the device's own country) are marked with type 1, the rest with 3
                if (countryCode.getAlpha2Code() != null) {
                    String alpha2Code = countryCode.getAlpha2Code();
                    if (alpha2Code.equalsIgnoreCase("DK") || alpha2Code.equalsIgnoreCase("GB")
                            || alpha2Code.equalsIgnoreCase("US") || alpha2Code.equalsIgnoreCase("FI")
                            || alpha2Code.equalsIgnoreCase("SE")
                            || alpha2Code.equalsIgnoreCase(Locale.getDefault().getCountry())) {
                        countryCode.setType(1);
                        return;
                    }
                }
                countryCode.setType(3);
                return;
            }
            default: {
                RoomFeature roomFeature = (RoomFeature) this.f$0;
                FeatureModel featureModel = (FeatureModel) obj;
                // contains relies on RoomFeature's equals to detect a feature that is already
                // present.
                if (!featureModel.getRoomFeatures().contains(roomFeature)) {
                    featureModel.getRoomFeatures().add(roomFeature);
                }
                return;
            }
        }
    }
}
