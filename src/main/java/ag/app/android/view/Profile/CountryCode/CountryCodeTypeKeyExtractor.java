/*
 * Returns a CountryCode's type as an int; an input that is not a CountryCode makes the cast throw.
 */
package ag.app.android.view.Profile.CountryCode;

import ag.app.android.Model.User.CountryCode.CountryCode;

import java.util.function.ToIntFunction;

public final /* synthetic */ class CountryCodeTypeKeyExtractor implements ToIntFunction {
    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        return ((CountryCode) obj).getType();
    }
}
