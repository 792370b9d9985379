package ag.app.android.view.Components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ag.app.android.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgButtonTest {

    /**
     * The attributes reach the views through the AgButton styleable, read by index, so this fails
     * if attrs.xml or the pinned ids in public.xml put them out of order.
     */
    @Test
    public void takesItsXmlAttributesAndSwapsTheLabelForTheLoader() {
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonText, "Check in")
                .addAttribute(R.attr.bottomText, "EUR 120.00")
                .addAttribute(R.attr.buttonEnabled, "false")
                .build();
        AgButton button = new AgButton(context, attrs);

        assertEquals("Check in", button.getButtonText());
        assertEquals("EUR 120.00", button.binding.buttonBottomText.getText().toString());
        assertEquals(View.VISIBLE, button.binding.buttonBottomText.getVisibility());
        assertFalse(button.isEnabled());
        assertEquals(0.5f, button.binding.buttonFillLayout.getAlpha(), 0f);

        button.showLoading();
        assertEquals(View.VISIBLE, button.binding.loader.getVisibility());
        assertEquals(View.GONE, button.binding.buttonText.getVisibility());
        button.hideLoading();
        assertEquals(View.VISIBLE, button.binding.buttonText.getVisibility());
    }
}
