package ag.app.android.view.Components

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The price format of the cart rows, as on the room service payment screen: dot grouping, comma
 * decimals, so 1234.5 gives "1.234,50". (The shrunk build had merged it into a library file; the
 * callers' imports point here.)
 */
fun getDecimalFormatter(): DecimalFormat {
    val symbols = DecimalFormatSymbols(Locale.US)
    symbols.groupingSeparator = '.'
    symbols.decimalSeparator = ','
    return DecimalFormat("#,##0.00", symbols)
}
