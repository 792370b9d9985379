/*
 * Shows a full-height bottom sheet listing US states or Canadian provinces, chosen by the country
 * code in the arguments, with a search field that filters the list as the user types. newInstance
 * stores the code, onCreateView builds the list with a header row and attaches the text watcher,
 * and onCreateDialog sizes the sheet once it is shown. A tapped row is passed to the optional
 * listener, and the sheet then closes.
 */
package ag.app.android.view.Profile.state

import ag.app.android.AeroGuestApplication
import ag.app.android.Fonts.FontProvider
import ag.app.android.R
import ag.app.android.Model.User.State
import ag.app.android.Utils.Utils
import ag.app.android.aeroguest.databinding.ListWithSearchFieldLayoutBinding
import ag.app.android.view.Base.BaseSheetFragment
import ag.app.android.view.GenericInterfaces.Loading

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.Locale

import javax.inject.Inject

/**
 * The fragment is itself the adapter's StateListener, so row taps reach onStateListItemClicked
 * here, which relays them to the outer listener.
 */
class StateFragment : BaseSheetFragment(), StatesAdapter.StateListener, Loading {
    /**
     * Whose list of states the sheet serves: the states Apexx takes in a billing address.
     */
    enum class StateContexts { Apexx }

    companion object {
        const val TAG = "StateFragment"

        @JvmStatic
        fun newInstance(stateContext: StateContexts, countryCode: String?): StateFragment {
            val fragment = StateFragment()
            // Apexx is the only context; the country picks the list.
            fragment.arguments = Bundle().apply { putString("CountryContext", countryCode) }
            return fragment
        }
    }

    lateinit var binding: ListWithSearchFieldLayoutBinding

    @Inject
    lateinit var fontProvider: FontProvider
    /**
     * Set by the caller after newInstance. Because it is lateinit, onStateListItemClicked checks
     * isInitialized before forwarding.
     */
    lateinit var listener: StatesAdapter.StateListener
    private var statesAdapter: StatesAdapter? = null
    /**
     * Filled by getMetrics in onCreateView and read later in the dialog's show listener, so the
     * sheet's peek height depends on onCreateView having run first.
     */
    private val displayMetrics = DisplayMetrics()
    /**
     * Holds the sheet title, which also becomes the search hint.
     */
    private var text = ""
    /**
     * Holds the full list with the header row at index 0. The filter reads it but never changes
     * it, and the resets build a fresh list through getAllStates.
     */
    private var allStates = ArrayList<State>()
    /**
     * Returns a new ArrayList on each call, so callers can insert the header without touching the
     * list that State returns. Only CA, matched ignoring case so "ca" also counts, selects
     * provinces. US, any other code or a missing argument all give US states.
     */
    private fun getAllStates(): ArrayList<State> {
        return if (arguments?.getString("CountryContext") != null) {
            val countryContext = arguments?.getString("CountryContext")
            if (countryContext.equals("CA", true)) {
                ArrayList(State.getListOfCAProvinces())
            } else {
                ArrayList(State.getListOfUSStates())
            }
        } else {
            ArrayList(State.getListOfUSStates())
        }
    }

    /**
     * Playing the animation with the visibility change, and cancelling it when hiding, keeps the
     * loader from animating while it is gone.
     */
    override fun showLoading() {
        binding.countryCodeLoader.visibility = View.VISIBLE
        binding.countryCodeLoader.playAnimation()
    }

    override fun hideLoading() {
        binding.countryCodeLoader.visibility = View.GONE
        binding.countryCodeLoader.cancelAnimation()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            BottomSheetDialog(requireActivity(), R.style.AppBottomSheetDialogTheme)
        // The sheet behaviour is set up in the show listener, once the dialog's content, including
        // design_bottom_sheet, is in place. checkNotNull throws IllegalStateException if that view
        // is not found.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val sheetInternal = checkNotNull(
                bottomSheetDialog.findViewById<View>(
                    R.id.design_bottom_sheet
                )
            )
            val bottomSheetLayout = sheetInternal as FrameLayout
            // A peek height equal to the screen height makes the collapsed state fill the screen,
            // so the sheet opens at full height.
            BottomSheetBehavior.from(bottomSheetLayout)
                .setPeekHeight(displayMetrics.heightPixels)
            BottomSheetBehavior.from(bottomSheetLayout).state =
                BottomSheetBehavior.STATE_COLLAPSED
            BottomSheetBehavior.from(bottomSheetLayout)
                .addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    // Dragging the sheet down until it hides ends in STATE_HIDDEN, and dismiss()
                    // then removes the fragment as well.
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
                    }
                })
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = ListWithSearchFieldLayoutBinding.inflate(inflater, container)
        val component = (requireActivity().application as AeroGuestApplication).component
        component.preferences()
        fontProvider = component.fontProvider.get()
        // getMetrics fills displayMetrics and returns Unit, so the let block just yields
        // heightPixels, which makes the root as tall as the display.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (requireContext() as Activity).windowManager.defaultDisplay.getMetrics(
                displayMetrics
            ).let { displayMetrics.heightPixels })

        val countryContext = arguments?.getString("CountryContext")
        binding.countryCodeSearchField.setHint(Utils.getString(context, R.string.common_state))
        allStates = getAllStates()
        // If the list is empty, no adapter is created and statesAdapter stays null. In the
        // watcher, the ?. calls then do nothing, and the !! calls throw, which the catch block
        // prints.
        if (!Utils.isCollectionEmpty(allStates)) {
            // The header row, named "Header", sits at index 0. The search filter skips it, so it
            // only appears when the full list is shown.
            allStates.add(
                0,
                State("Header", Utils.getString(context, R.string.countryPrefix_alphabetical))
            )
            binding.countryCodeList.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            statesAdapter = StatesAdapter(allStates, fontProvider, this)
            binding.countryCodeList.adapter = statesAdapter
        }
        val window = dialog?.window
        val wlp = window?.attributes


        wlp?.windowAnimations = R.style.DialogAnimation

        // CA in any case gets the province title and every other case the state title, matching
        // getAllStates. This hint replaces the one set earlier.
        text = Utils.getString(
            context,
            if (countryContext != null) {
                if (countryContext.equals("CA", true)) {
                    R.string.common_province
                } else R.string.common_state

            } else R.string.common_state
        )
        binding.navBar.setSheetText(text)
        binding.countryCodeSearchField.setHint(text)



        binding.countryCodeSearchField.editText.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    // The query is trimmed only to test whether it is empty. The match itself
                    // lowercases the untrimmed text, so "ma " with a trailing space matches only
                    // where those three characters appear.
                    if (s.toString().trim { it <= ' ' }.isNotEmpty()) {
                        // A lone "+" is handled like an empty query and restores the full list
                        // with its header.
                        if (s.toString().trim { it <= ' ' } != "+") {
                            val list = ArrayList<State>()
                            // A row is kept if its name contains the query, or failing that its
                            // code, with both lowercased in the default locale. A null name or
                            // code counts as no match. For example, typing "MA" keeps every row
                            // whose name or code contains "ma" in any case.
                            for (country in allStates) {
                                if (country.name != "Header") {
                                    if (country.name?.lowercase(Locale.getDefault())
                                            ?.contains(
                                                s.toString().lowercase(Locale.getDefault())
                                            ) != true
                                    ) {
                                        if (country.code?.lowercase(Locale.getDefault())
                                                ?.contains(
                                                    s.toString()
                                                        .lowercase(Locale.getDefault())
                                                ) != true
                                        ) {
                                        } else {
                                            list.add(country)
                                        }
                                    } else {
                                        list.add(country)
                                    }
                                }
                            }
                            // The adapter's list is replaced by the filtered copy. allStates stays
                            // whole, so a later, broader query can match rows again.
                            statesAdapter?.stateList = list
                            statesAdapter?.notifyDataSetChanged()
                        } else {
                            val aCountryList: ArrayList<State> = getAllStates()
                            aCountryList.add(
                                0,
                                State("Header", Utils.getString(context, R.string.countryPrefix_alphabetical))
                            )
                            // A freshly built list with a new header replaces the adapter's list,
                            // rather than allStates being reused.
                            statesAdapter!!.stateList = aCountryList
                            statesAdapter!!.notifyDataSetChanged()
                        }
                    } else {
                        val aCountryList: ArrayList<State> = getAllStates()
                        aCountryList.add(
                            0,
                            State("Header", Utils.getString(context, R.string.countryPrefix_alphabetical))
                        )
                        statesAdapter!!.stateList = aCountryList
                        statesAdapter!!.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        return binding.root
    }

    override fun onDestroy() {
        // Hides the keyboard the search field may have opened before the fragment is destroyed.
        Utils.hideKeyboard(activity)
        super.onDestroy()
    }

    /**
     * The tap is forwarded only if a listener was set, but the sheet is dismissed either way.
     */
    override fun onStateListItemClicked(state: State) {
        if (this::listener.isInitialized) {
            listener.onStateListItemClicked(state)
        }
        dismiss()
    }
}
