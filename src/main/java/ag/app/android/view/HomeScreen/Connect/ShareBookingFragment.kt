/*
 * Lets the user share a hotel booking with another phone number, and lists the guests it is
 * already shared with. onCreateView injects dependencies, attaches the presenter, registers it on
 * EventBus and copies the arguments into it. It then starts the loading state, builds the list
 * adapter and asks the presenter for the current shares. The presenter answers through the view
 * methods here: setupView, setupSharedWithList, setupCountryCodePrefix, handleNumberResult and
 * showDialog. A number can be typed or picked from contacts, which needs READ_CONTACTS and uses
 * request code 1. Submitting first goes through a coarse-location prominent disclosure before
 * presenter.submitShare runs.
 */
package ag.app.android.view.HomeScreen.Connect

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Dialog.ConfirmationDialog
import ag.app.android.Control.Preferences
import ag.app.android.Control.ProminentDisclosure.PermissionFeatureSets
import ag.app.android.Control.ProminentDisclosure.PermissionsInformation
import ag.app.android.Control.ProminentDisclosure.ProminentDisclosureHelper
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.Hotel.share.ReservationSharesResponse
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.Model.User.CountryCode.CountryCode
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.ShareBookingFragmentBinding
import ag.app.android.view.Base.BaseFragment
import ag.app.android.view.HomeScreen.Connect.NFCSharing.ShareBookingNfcActivity
import ag.app.android.view.Profile.CountryCode.CountryCodeAdapter
import ag.app.android.view.Profile.CountryCode.CountryCodeFragment
import ag.app.android.view.Profile.CountryCode.CountryCodeView

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.Contacts.CONTENT_URI
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

import javax.inject.Inject

class ShareBookingFragment : BaseFragment(), ShareBookingView,
    CountryCodeAdapter.CountryCodeListener, CountryCodeView {

    @Inject
    lateinit var presenter: ShareBookingPresenter

    @Inject
    lateinit var prominentDisclosureHelper: ProminentDisclosureHelper

    lateinit var binding: ShareBookingFragmentBinding

    /**
     * Runs while the fragment is constructed, before it is attached, when the fragment's context
     * is still null. setupView overwrites the value with the colour from the arguments when one is
     * given.
     */
    private var hotelColor = Utils.getColor(context, R.color.AG_DarkPurple)
    /**
     * Created in onCreateView. setupSharedWithList reaches it through safe calls.
     */
    private var sharedWithAdapter: SharedWithAdapter? = null

    @Inject
    lateinit var fontProvider: FontProvider

    @Inject
    lateinit var preferences: Preferences

    // Register the permissions callback, which handles the user's response to the
    // system permissions dialog.
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Request code 1 is the code onActivityResult checks before reading the picked
                // contact. A denied permission leaves the screen unchanged.
                val i = Intent(Intent.ACTION_PICK, CONTENT_URI)
                startActivityForResult(i, 1)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.share_booking_fragment, container, false)
        // The binding must be set before any presenter callback touches the views, because every
        // view method here goes through it.
        binding = ShareBookingFragmentBinding.bind(view)

        // Must run before the presenter, helper, fonts or preferences are used, because these
        // lateinit fields are unset until component.inject fills them.
        injectDependenciesAndInit()

        presenter.attachView(this)
        // A claimed share (websocket BookingClaimed) reloads the list while the screen is shown.
        EventBus.getDefault().register(presenter)
        prominentDisclosureHelper.setParent(this)

        // Copies the hotel, PMS, reservation and colour arguments into the presenter before it is
        // asked for the shares below.
        retrieveArguments()

        // Puts the submit button into its loading state. setupView clears it on success and in its
        // catch block.
        showLoading()

        val adapter = SharedWithAdapter()
        // The presenter may not have loaded any state yet, so this can be null.
        // setupSharedWithList replaces the items once a response arrives.
        adapter.items = presenter.currentShareState?.sharedGuests
        adapter.context = context
        sharedWithAdapter = adapter
        binding.sharedWithList.layoutManager = LinearLayoutManager(context)
        binding.sharedWithList.adapter = sharedWithAdapter
        binding.sharedWithList.setHasFixedSize(false)
        presenter.getReservationSharedWith()

        return view
    }

    override fun onResume() {
        super.onResume()
        // Sets the support context on every resume, so it is restored after returning from another
        // screen.
        setSubSupportFeatureContext("ShareKey")
        setSupportFeatureContext(SupportEnums.SupportFeatures.Trips.label)
    }

    override fun onDestroyView() {
        // Unregisters before super so the presenter gets no more EventBus events after the view is
        // gone. This pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(presenter)
        super.onDestroyView()
    }

    private fun retrieveArguments() {
        //Note: bookingId is read but not used
        arguments?.getString(BOOKING_ID_KEY)
        // Each value is null when the key is absent from the arguments.
        presenter.hotelId = arguments?.getString(HOTEL_ID_KEY)
        presenter.pmsBookingNumber = arguments?.getString(PMS_KEY)
        presenter.reservationNumber = arguments?.getString(RES_KEY)
        presenter.color = arguments?.getString(COLOR_KEY)
    }

    /**
     * Used to setup fragment view with the information of the user
     */
    override fun setupView() {
        // Any exception while filling the view is logged and the loading state is cleared, so the
        // button does not keep spinning.
        try {
            binding.firstNameField.setText(preferences.currentUser?.firstName.orEmpty())
            binding.lastNameField.setText(preferences.currentUser?.lastName.orEmpty())
            setClickListeners()

            presenter.getCurrentUserCountryCodeList()

            //Set color of brand and condition availability view
            presenter.color?.let {
                if(it.isNotBlank()) {
                    // Color.parseColor accepts forms such as "#5A2D82" and throws
                    // IllegalArgumentException for an unknown string, which the catch below
                    // handles.
                    hotelColor = Color.parseColor(it)
                    binding.submitButton.setColor(hotelColor)
                    binding.shareContactInnerLayout.setBackgroundColor(hotelColor)
                }
            }

            // When the presenter reports no room for more shares, the entry form is replaced by
            // the occupancy message.
            if(!presenter.canShareToMore()) {
                hideShareInformation()
            }

            setupSharedWithList(presenter.currentShareState)
            hideLoading()
        }
        catch (exception: Exception) {
            Log.e("TAG", "setupView: ${exception.message}")
            hideLoading()
        }
    }

    /**
     * Nothing in this fragment sets these views back to visible, so the form stays hidden for the
     * life of this view.
     */
    private fun hideShareInformation(){
        binding.apply {
            shareKeyDescription.visibility = View.GONE
            nameInformationLayout.visibility = View.GONE
            yourNameText.visibility = View.GONE
            shareKeyWithText.visibility = View.GONE
            phoneNumberLayout.visibility = View.GONE
            occupancyReachedText.visibility = View.VISIBLE
            submitButton.visibility = View.GONE
        }
    }

    private fun setClickListeners() {
        binding.appBar.setLeftActionIcon(Icons.backArrow) {
            activity?.onBackPressed()
        }
        binding.appBar.setRightActionIcon(Icons.share) {
            // The NFC screen gets the booking id from the arguments under the extra name
            // "BookingId".
            startActivity(Intent(context, ShareBookingNfcActivity::class.java).putExtra("BookingId", arguments?.getString(BOOKING_ID_KEY)))
        }

        binding.submitButton.setOnClickListener{
            // Submitting is gated on the location permission flow. Only the granted callback calls
            // presenter.submitShare.
            requestLocationPermission()
        }

        binding.shareContactLayout.setOnClickListener {
            checkContactPermission()
        }

        binding.countryCodeTopView.setOnClickListener {
            presenter.goToCountryCodeScreen()
        }
    }
    /**
     * Builds a request for a single permission, LOCATION_COARSE, with a one-entry description list
     * plus the disclosure and title strings, and hands it to the helper.
     */
    private fun requestLocationPermission() {
        val permissionsDescription = Utils.getString(
            context,
            R.string.permission_manifest_accessCoarseLocation_message
        )
        val permissionRequestDescription: ArrayList<String> = arrayListOf()
        permissionRequestDescription.add(permissionsDescription)

        val requestRequiredPermissionStatement = Utils.getString(
            context,
            R.string.permission_phoneNumberCheck_message
        )

        val prominentDisclosureStatement =
            Utils.getString(
                context,
                R.string.permission_phoneNumberCheck_prominentDisclosure_statement
            )

        val permissionsTitle = Utils.getString(
            context,
            R.string.permission_title
        )

        val nsrep = ProminentDisclosureHelper.PermissionRequestHelper(
            PermissionFeatureSets.appLocationLabel,
            mutableListOf(PermissionsInformation.Permissions.LOCATION_COARSE),
            permissionRequestDescription,
            requestRequiredPermissionStatement,
            prominentDisclosureStatement,
            permissionsTitle
        )

        prominentDisclosureHelper.requestPermission(nsrep, object : ProminentDisclosureHelper.PermissionListener {
            override fun onPermissionGranted(features: List<ProminentDisclosureHelper.PermissionsGranted>) {
                presenter.submitShare()
            }

            override fun onPermissionDenied(permissionDenied: List<ProminentDisclosureHelper.PermissionsGranted>) {
                // The error dialog appears only when the denied list has entries. The loading
                // state is cleared either way.
                if (permissionDenied.isNotEmpty()) {
                    val title =  Utils.getString(context, R.string.permission_phoneNumberDenied_message)
                    presenter.showDialog(title)
                }
                hideLoading()
            }
        })
    }

    /**
     * Open contacts app to choose number only if READ_CONTACTS permission is granted, otherwise request READ_CONTACTS permission
     */
    private fun checkContactPermission() {
        // Compares the result of checkSelfPermission against PERMISSION_GRANTED. Any other result
        // launches the runtime permission request instead.
        when (PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) -> {
                startActivityForResult(Intent(Intent.ACTION_PICK, CONTENT_URI), 1)
            }
            else -> {
                requestPermissionLauncher.launch(
                    Manifest.permission.READ_CONTACTS
                )
            }
        }
    }

    private fun injectDependenciesAndInit() {
        // Needs the fragment to be attached so that activity and its application can be reached.
        val component = (activity?.application as AeroGuestApplication).component
        component.inject(this)
    }

    /**
     * Sets the country code prefix from the saved share country code or the device's default country
     */
    override fun setupCountryCodePrefix(codeList: ArrayList<CountryCode>?) {
        // Chooses an alpha code, matches it against the list and shows that country's first
        // calling code. The code comes from the saved share country when there is one, otherwise
        // from the device default, uppercased. For example, a saved alpha2Code "GB" selects the
        // first entry whose alpha2Code or alpha3Code equals "GB". Entries missing either code are
        // skipped. With no match or no calling codes, the prefix is left unchanged.
        if (!codeList.isNullOrEmpty()) {
            val fallbackCountryAlpha2Code = Utils.getDefaultCountryCode(context).uppercase()
            var matchingCountry: CountryCode? =  null
            val currentShareCountryCode = preferences.currentShareCountryCode
            val countryCodeAlpha: String =
                if (currentShareCountryCode != null) currentShareCountryCode.alpha2Code else fallbackCountryAlpha2Code

            matchingCountry = if(Utils.isCollectionEmpty(codeList)) null else codeList.firstOrNull {
                // Alpha-3 codes are three letters, so a two-letter device default can only match
                // on alpha2Code.
                it.alpha2Code != null && it.alpha3Code != null &&
                        (it.alpha2Code == countryCodeAlpha || it.alpha3Code == countryCodeAlpha)
            }

            if(matchingCountry != null) {
                val callingCodes =  matchingCountry.callingCodes
                callingCodes?.let {
                    if(callingCodes.isNotEmpty()) {
                        setCountryCode(matchingCountry.firstCallingCodeWithPrefix)
                    }
                }
            }
        } else {
            // With a null or empty list, the saved share country is used directly and the device
            // default is not consulted.
            val countryCode: CountryCode? =  preferences.currentShareCountryCode
            val callingCodes = countryCode?.callingCodes
            callingCodes?.let {
                if(callingCodes.isNotEmpty()) {
                    setCountryCode(countryCode.firstCallingCodeWithPrefix)
                }
            }
        }
    }

    override fun setupSharedWithList(response: ReservationSharesResponse?) {
        // The section is shown only for a non-empty guest list. A null response, null list or
        // empty list hides it.
        if(response != null && response.sharedGuests != null && response.sharedGuests!!.size>0) {
            binding.sharedWithLayout.visibility = View.VISIBLE
            sharedWithAdapter?.items = response.sharedGuests
            sharedWithAdapter?.notifyDataSetChanged()
        }
        else
            binding.sharedWithLayout.visibility = View.GONE
    }

    override fun setDefaultCountryCode(countryCode: String?) {
        // Sets the prefix to empty text regardless of the argument.
        setCountryCode("")
    }

    /**
     * Every message is shown under the generic common_error title.
     */
    override fun showDialog(infoText: String?) {
        val title =  Utils.getString(context, R.string.common_error)
        val dialog = ConfirmationDialog.Builder(fontProvider, context)
        dialog.title = title
        dialog.infoText = infoText
        dialog.show()
    }

    override fun clearPhoneNumber() {
        binding.inputPhoneNumber.text.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles only the contact picker started with request code 1 that returned RESULT_OK.
        // Cancelled picks are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val contentResolver = requireActivity().contentResolver
            val contactUri = data?.data
            try {
                val contactCursor = contentResolver.query(contactUri!!, null, null, null, null)
                if (contactCursor != null) contactCursor.use {
                if (contactCursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when _ID is missing,
                    // which the catch below handles.
                    val contactId = contactCursor.getString(
                        contactCursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID)
                    )
                    val hasPhoneNumber =
                        if (contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER) != -1)
                            contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                        else ""
                    // HAS_PHONE_NUMBER is compared as the string "1". A missing column yields "",
                    // so the phone lookup is skipped.
                    if (hasPhoneNumber.equals("1", ignoreCase = true) && presenter.isViewAttached()) {
                        // Looks up the picked contact's phone rows by its _ID.
                        val phoneCursor = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            "contact_id = ?",
                            arrayOf(contactId),
                            null
                        )
                        if (phoneCursor != null) phoneCursor.use {
                        // Only the first phone row is read, so a contact with several numbers
                        // gives whichever row the provider returns first.
                        if (phoneCursor.moveToFirst()
                            && phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER) >= 0
                        ) {
                            val contactNumber = phoneCursor.getString(
                                phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            )
                            if (contactNumber != null) {
                                // The number goes through the presenter's view reference and is
                                // split into prefix and local part by setPhoneText.
                                presenter.view.setPhoneText(contactNumber)
                            } else {
                                val errorMessage = presenter.context.getString(R.string.shareBooking_invalidContact)
                                if (presenter.isViewAttached()) {
                                    presenter.view.showDialog(errorMessage)
                                }
                            }
                            phoneCursor.close()
                        }
                        }
                    }
                    contactCursor.close()
                }
                }
            } catch (exception: IllegalArgumentException) {
                exception.printStackTrace()
            }
        }
    }

    override fun setPhoneText(phoneNumber: String) {
        try {
            // A number with a leading "+" carries its own country code, so it can be parsed with a
            // null region. For example, "+44 20 7946 0000" gives the prefix "+44" and the field
            // "2079460000". Without "+", the text is copied as is and the prefix is left alone.
            if(phoneNumber.startsWith("+")) {
                val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
                val phoneNumberProto: Phonenumber.PhoneNumber = phoneNumberUtil.parse(phoneNumber, null)
                binding.countryCodePrefix.setText("+${phoneNumberProto.countryCode}")
                binding.inputPhoneNumber.setText(phoneNumberProto.nationalNumber.toString())
            }
            else {
                binding.inputPhoneNumber.setText(phoneNumber)
            }
        }
        catch (exception: Exception) {
            // A parse failure throws before either field is set, so both keep their old text.
            Log.e("TAG", "setPhoneText: ", exception)
        }
    }

    private fun setCountryCode(countryCode: String?) {
        binding.countryCodePrefix.text = countryCode
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first permission and result are checked. The picker opens with the same request
        // code 1 as the other contact paths.
        if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            && permissions[0].equals(Manifest.permission.READ_CONTACTS, ignoreCase = true)
        ) {
            val i = Intent(Intent.ACTION_PICK, CONTENT_URI)
            startActivityForResult(i, 1)
        }
    }

    override fun onCountryCodeListItemClicked(
        countryCode: CountryCode?,
        contexts: CountryCodeFragment.CountryCodeContexts
    ) {
        // Stores the chosen country as JSON under "CurrentCountryCodeShare" before showing its
        // first calling code.
        preferences.sharedPreferences.edit {
            putString("CurrentCountryCodeShare",  preferences.gson.toJson(countryCode))
        }
        binding.countryCodePrefix.text = countryCode!!.firstCallingCodeWithPrefix
    }

    //SHARE ExternalBooking View Functions

    override fun handleNumberResult(phoneNumber: String, valid: Boolean) {
        // A valid number is shared only while the presenter reports room. A full booking shows the
        // max-shared error, and an invalid number shows a snackbar. Loading is cleared in every
        // case.
        if(valid) {
            if(presenter.canShareToMore()) {
                presenter.shareBookingToNumber(phoneNumber)
            }
            else {
                val errorMessage =  Utils.getString(context, R.string.shareKey_maxNumberShared)
                showError(errorMessage)
            }
        }
        else {
            val errorMessage =  Utils.getString(context, R.string.shareKey_unable_to_share)
            showSnackbar(errorMessage)
        }

        hideLoading()
    }

    override fun showLoading() {
        // Loading is shown only on the submit button, so showLoading and hideLoading are the only
        // places that toggle it.
        binding.submitButton.showLoading()
    }

    override fun hideLoading() {
        binding.submitButton.hideLoading()
    }

    companion object {
        private const val BOOKING_ID_KEY = "BookingIdKey"
        private const val HOTEL_ID_KEY = "HotelIdKey"
        private const val PMS_KEY = "pmsKey"
        private const val RES_KEY = "ResKey"
        private const val COLOR_KEY = "ColorKey"

        /**
         * Every value is stored under its key, and retrieveArguments reads the values back in
         * onCreateView.
         */
        fun newInstance(bookingId: String,
                        hotelId: String,
                        pmsBookingNumber: String,
                        reservationNumber: String,
                        color: String): ShareBookingFragment {
            val fragment = ShareBookingFragment()

            val args = Bundle()
            args.putString(BOOKING_ID_KEY, bookingId)
            args.putString(HOTEL_ID_KEY, hotelId)
            args.putString(PMS_KEY, pmsBookingNumber)
            args.putString(RES_KEY, reservationNumber)
            args.putString(COLOR_KEY, color)

            fragment.arguments = args
            return fragment
        }
    }
}
