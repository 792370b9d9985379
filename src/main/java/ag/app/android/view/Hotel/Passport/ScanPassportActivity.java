/*
 * Passport scanning activity with no behaviour beyond what BaseActivity provides.
 */
package ag.app.android.view.Hotel.Passport;

import ag.app.android.view.Base.BaseActivity;

public class ScanPassportActivity extends BaseActivity {
}
