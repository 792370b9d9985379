/*
 * A five-level signal indicator. The layout holds five views, and setBluetoothSignalStrength shows
 * exactly one of them according to a received signal-strength reading, logging the chosen band.
 * initView resets the indicator to the lowest level and is run at construction outside the layout
 * editor. The label font comes from a provider fetched from the application component rather than
 * from field injection.
 */
package ag.app.android.view.Components;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.R;
import ag.app.android.aeroguest.databinding.BluetoothSignalStrengthBinding;

import android.app.Service;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class BluetoothSignalStrength extends LinearLayout
{
    public final BluetoothSignalStrengthBinding binding;

    public BluetoothSignalStrength(Context context) {
        this(context, null);
    }

    public BluetoothSignalStrength(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.bluetooth_signal_strength, this, false);
        addView(root);
        binding = BluetoothSignalStrengthBinding.bind(root);

        if(isInEditMode()) return;

        AeroGuestApplication aeroGuestApplication = (AeroGuestApplication) context.getApplicationContext();
        // Fetched through the component's provider, because this class has no injected fields.
        FontProvider fontProvider = aeroGuestApplication.getComponent().getFontProvider().get();

        fontProvider.setPoppinsRegular(binding.loaderBarText);
        initView();
    }

    public void setBluetoothSignalStrength(int strength)
    {
        // A reading of 0 is ignored, so whichever level is currently shown stays visible.
        if (strength == 0)
            return;

        // The bands, checked from weakest to strongest, are: at or below -85 level 0, -84 to -70
        // level 1, -69 to -50 level 2, -49 to -30 level 3, and above -30 level 4. For example, -60
        // fails the -85 and -70 tests, passes the -50 test and shows level 2. Exactly -30 shows
        // level 3, and any positive non-zero value shows level 4.
        if (strength <= -85)
        {
            initView();
        }
        else
        {
            // Reached only when strength is above -85.
            if (strength <= -70)
            {
                Log.d("TION_FOUNDReceive", "-85 < strength < -75");

                binding.btSignalStrength0.setVisibility(GONE);
                binding.btSignalStrength1.setVisibility(VISIBLE);
                binding.btSignalStrength2.setVisibility(GONE);
                binding.btSignalStrength3.setVisibility(GONE);
                binding.btSignalStrength4.setVisibility(GONE);
            }
            else
            {
                if (strength <= -50)
                {
                    Log.d("TION_FOUNDReceive", "-70 < strength < -50");
                    binding.btSignalStrength0.setVisibility(GONE);
                    binding.btSignalStrength1.setVisibility(GONE);
                    binding.btSignalStrength2.setVisibility(VISIBLE);
                    binding.btSignalStrength3.setVisibility(GONE);
                    binding.btSignalStrength4.setVisibility(GONE);
                }
                else
                {
                    // Reached only for values between -49 and -1, or positive values.
                    if (strength <= -30) {
                        Log.d("TION_FOUNDReceive", "-50 < strength < -30");
                        binding.btSignalStrength0.setVisibility(GONE);
                        binding.btSignalStrength1.setVisibility(GONE);
                        binding.btSignalStrength2.setVisibility(GONE);
                        binding.btSignalStrength3.setVisibility(VISIBLE);
                        binding.btSignalStrength4.setVisibility(GONE);
                    }
                    else {
                        Log.d("TION_FOUNDReceive", "-30 < strength < infinity");
                        binding.btSignalStrength0.setVisibility(GONE);
                        binding.btSignalStrength1.setVisibility(GONE);
                        binding.btSignalStrength2.setVisibility(GONE);
                        binding.btSignalStrength3.setVisibility(GONE);
                        binding.btSignalStrength4.setVisibility(VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Public so that callers can reset the indicator to level 0, as the weakest band does. In edit
     * mode the constructor does not call it, so the layout's own visibilities remain.
     */
    public final void initView()
    {
        binding.btSignalStrength0.setVisibility(VISIBLE);
        binding.btSignalStrength1.setVisibility(GONE);
        binding.btSignalStrength2.setVisibility(GONE);
        binding.btSignalStrength3.setVisibility(GONE);
        binding.btSignalStrength4.setVisibility(GONE);
        Log.d("TION_FOUNDReceive", "init");
    }
}
