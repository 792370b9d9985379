package ag.app.android.aeroguest.databinding;

import android.widget.ImageView;
import android.widget.TextView;

public final class AgIconWithDescriptionComponentBinding {

    public final TextView iconDescription;

    public final ImageView iconGreyoutLine;

    public final ImageView iconImageView;

    /**
     * The argument order differs from the field order: greyout line, then image, then description.
     */
    public AgIconWithDescriptionComponentBinding(ImageView iconGreyoutLine,
                                                  ImageView iconImageView,
                                                  TextView iconDescription) {
        this.iconDescription = iconDescription;
        this.iconGreyoutLine = iconGreyoutLine;
        this.iconImageView = iconImageView;
    }


}
