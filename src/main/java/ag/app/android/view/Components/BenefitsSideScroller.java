/*
 * Inflates the benefits layout into this LinearLayout and, outside the layout editor, asks the
 * application component to inject this instance. The binding returned by bind is discarded, and
 * the class declares no injected fields or behaviour of its own. The view therefore only hosts
 * what the layout itself defines.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.BenefitsViewPagerBinding;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class BenefitsSideScroller extends LinearLayout
{
    public BenefitsSideScroller(Context context) {
        // Delegates so that inflation and injection happen in one place.
        this(context, null);
    }

    public BenefitsSideScroller(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context);

        if(isInEditMode()) return;

        AeroGuestApplication aeroGuestApplication = (AeroGuestApplication) context.getApplicationContext();
        aeroGuestApplication.getComponent().inject(this);
    }

    private void inflate(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.benefits_view_pager, this, false);
        addView(root);
        BenefitsViewPagerBinding.bind(root);
    }
}
