/*
 * Holds an optional user and optional company for prefilling registration card data.
 */
package ag.app.android.Model

import ag.app.android.Model.RegistrationCard.CompanyInformationModel
import ag.app.android.Model.User.User

data class RegCardAutoFillData (
    var user: User? = null,
    var company: CompanyInformationModel? = null
)
