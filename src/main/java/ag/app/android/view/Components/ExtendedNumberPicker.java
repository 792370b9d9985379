/*
 * A NumberPicker that, outside the layout preview, uses reflection to set the private
 * selection-divider field of this instance to null.
 */
package ag.app.android.view.Components;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class ExtendedNumberPicker extends NumberPicker {

    public ExtendedNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            return;
        }

        Class<?> numberPickerClass = null;
        try {
            numberPickerClass = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Field selectionDivider = null;
        try {//reference to the dividers
            // Looks the field up on the platform NumberPicker class. If it is not declared there,
            // the constructor returns and the picker keeps that field unchanged.
            selectionDivider = numberPickerClass.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (selectionDivider == null) {
            return;
        }

        // make it accessible and physically remove the thing
        try {
            // setAccessible is needed because the field is private. Each failure is only printed,
            // and the picker then works as a plain NumberPicker.
            selectionDivider.setAccessible(true);
            selectionDivider.set(this, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
