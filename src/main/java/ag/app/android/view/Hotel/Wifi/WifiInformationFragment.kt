/*
 * Shows a hotel's Wi-Fi details and connects the device to that network. onCreateView loads a
 * HotelWifiModel from HotelDb using the "HotelIdKey" argument and copies its name, password and
 * captive portal into fields. setupView then binds those fields to views and click handlers. A
 * connect click joins the network through WifiManager and starts WifiService in the foreground,
 * passing the portal URL when there is one. The service Intent is created after setupView, which
 * works because it is only read inside the click handler.
 */
package ag.app.android.view.Hotel.Wifi

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.Database.HotelDb
import ag.app.android.Control.Logging.AGLogger
import ag.app.android.Fonts.FontProvider
import ag.app.android.Model.Hotel.HotelWifiModel
import ag.app.android.Model.Support.SupportEnums
import ag.app.android.R
import ag.app.android.Service.WifiService
import ag.app.android.Utils.Icons
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.WifiInformationFragmentBinding
import ag.app.android.view.Base.BaseFragment
import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import javax.inject.Inject

class WifiInformationFragment : BaseFragment() {

    lateinit var binding: WifiInformationFragmentBinding
    var clipboardManager: ClipboardManager? = null

    private var captivePortal: String? = null
    private var networkName: String? = null
    private var password: String? = null
    @Inject
    lateinit var logger: AGLogger
    @Inject
    lateinit var fontProvider: FontProvider
    @Inject
    lateinit var hotelDb: HotelDb
    private lateinit var intent: Intent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WifiInformationFragmentBinding.inflate(inflater, container, false)
        if (activity != null) {
            // Dependencies are pulled from the application component at this point, so they are
            // set before the model is loaded below.
            val component = (activity!!.application as AeroGuestApplication).component
            fontProvider = component.fontProvider.get()
            logger = component.providesLoggerProvider.get()
            hotelDb = component.hotelDbProvider.get()
        }
        clipboardManager = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        try {
            // With no arguments the id is the empty string, and the lookup runs with that.
            val hotelId = if (arguments != null) arguments?.getString("HotelIdKey") else ""
            var wifiModel: HotelWifiModel? = null
            try {
                // A failed read is swallowed, leaving wifiModel null; the !! below then throws,
                // and the outer catch shows the error snackbar.
                wifiModel = hotelDb.db.getData(HotelWifiModel::class.java, hotelId) as HotelWifiModel?
            } catch (e: Exception) {
                // the model stays null when the entry cannot be read
            }
            networkName = wifiModel!!.wifiName
            captivePortal = wifiModel.captivePortal
            password = wifiModel.password
            // If loading fails before this call, no click listeners are attached and the views
            // keep their layout defaults.
            setupView()
            intent = Intent(activity, WifiService::class.java)
            setFonts()
        } catch (ex: Exception) {
            ex.printStackTrace()
            showSnackbar(Utils.getString(context, R.string.rateHotelDialog_error))
        }

        // This runs outside the try, so the back arrow works even when loading failed.
        binding.appBar.setLeftActionIcon(Icons.backArrow) {
            activity!!.onBackPressed()
        }
        return binding.rootView
    }

    override fun onResume() {
        super.onResume()
        setSubSupportFeatureContext(SupportEnums.SubSupportFeatures.WiFi.name)
        setSupportFeatureContext(SupportEnums.SupportFeatures.Trips.label)
    }

    private fun setFonts() {
        //Name Header
        fontProvider.setFont(binding.networkNameHeader, "Poppins-Bold")
        fontProvider.setFont(binding.networkContent, "Poppins-Medium")

        fontProvider.setFont(binding.passwordContent, "Poppins-Medium")
        fontProvider.setFont(binding.passwordHeader, "Poppins-Bold")

        fontProvider.setFont(binding.captivePortalDescription, "Poppins-Medium")
    }

    private fun setupView() {
        // The network name and password are read from the displayed text views at click time, not
        // from the fields.
        binding.connectToWifi.setOnClickListener {
            binding.connectToWifi.showLoading(true)
            logger.withMetricI(hashMapOf("DidSelectConnectToWifi" to 1))

            // A null portal adds no "ActionUrl" extra, so the service starts without one.
            if (captivePortal != null) {
                intent.putExtra("ActionUrl", captivePortal)
            }

            context?.let {
                connectWifi(it, binding.networkContent.text.toString(), binding.passwordContent.text.toString())
            }
            activity?.let {
                // startForegroundService requires API 26 or later.
                it.startForegroundService(intent)
                binding.connectToWifi.hideLoading()
            }
        }
        binding.copyPasswordButton.setOnClickListener {
            showSnackbar(Utils.getString(context, R.string.hotelUniverse_copiedToClipboard), "InformationSnackBar")
            val copy: ClipData = ClipData.newPlainText(Utils.getString(context, R.string.common_password),
                binding.passwordContent.text.toString())
            clipboardManager!!.setPrimaryClip(copy)
        }
        if (captivePortal == null) {
            binding.captivePortalDescription.visibility = View.GONE
        }

        // A null password hides the whole password row, including the copy button.
        if (password == null) {
            binding.passwordLayout.visibility = View.GONE
        } else {
            binding.passwordContent.text = password
        }

        binding.networkContent.text = networkName
    }

    /**
     * Reuses a saved WifiConfiguration whose SSID matches, or else adds a new one, and then
     * enables it and reconnects.
     */
    private fun connectWifi(context: Context, networkSSID: String, networkPass: String) {

        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        if(!wifiManager.isWifiEnabled) {
            // Wi-Fi is switched on first so that the following enableNetwork and reconnect calls
            // can take effect.
            wifiManager.isWifiEnabled = true;
        }

        var wifiConfig:WifiConfiguration? = null

        // Saved networks are only searched when fine location is granted; without it, a new
        // configuration is always added.
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            val results = wifiManager.configuredNetworks
            if(results != null) {
                for(result in results) {
                    Log.d("WifiController","network: ${result.SSID} id: ${result.networkId}")
                    // Saved SSIDs are stored in double quotes, so a network named Lobby matches
                    // the stored value "Lobby" only after the quotes are added.
                    if(result.SSID != null && result.SSID == '\u0022'.toString() + networkSSID + '\u0022') {
                        Log.d("WifiController","found WifiConfig for: ${networkSSID}")
                        wifiConfig = result
                        break
                    }
                }
            }
            if(wifiConfig == null) {
                Log.d("WifiController","WifiConfig not found")
            }
        }

        if(wifiConfig != null) {
            // Passing true as the second argument asks the system to disable the other configured
            // networks while this one connects.
            wifiManager.enableNetwork(wifiConfig.networkId, true )
            wifiManager.reconnect()
        } else {
            Log.d("WifiController","Adding network config fro network ${networkSSID}")

            val wifiConfig = WifiConfiguration()
            wifiConfig.SSID = '\u0022'.toString() + networkSSID + '\u0022'
            // An empty password sets up an open network with key management NONE; otherwise the
            // password becomes a quoted pre-shared key, as for SSIDs.
            if (networkPass.isEmpty()) {
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            } else {
                wifiConfig.preSharedKey = '\u0022'.toString() + networkPass + '\u0022'
            }
            // The id returned by addNetwork is used straight away to enable the new configuration.
            val networkId = wifiManager.addNetwork(wifiConfig)
            wifiManager.enableNetwork(networkId, true )
            wifiManager.reconnect()
        }
    }
}
