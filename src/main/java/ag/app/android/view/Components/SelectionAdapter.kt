/*
 * Lists option keys in a RecyclerView, showing each through parseName and bolding the row whose
 * raw key matches selectedType. onCreateViewHolder finds the row views by id and onBindViewHolder
 * fills them and sets a click handler. A tap casts the listener to RegistrationCardFragment and
 * passes the translated value to the identity or purpose field named by selectionContext. It then
 * dismisses the sheet registered under the tag "SheetTag".
 */
package ag.app.android.view.Components

import ag.app.android.Fonts.FontProvider
import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.view.Hotel.RegistrationCard.RegistrationCardFragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

class SelectionAdapter(list: ArrayList<String>?, private val listener: RecViewHolder.ISelectionAdapter, private val selectedType: String?, private val selectionContext: String?, private val fontProvider: FontProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is nullable, but getItemCount and onBindViewHolder dereference it with !!, so it
     * has to be non-null before the RecyclerView asks for items.
     */
    private val list: List<String>?

    class RecViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var divider: View
        var listener: ISelectionAdapter? = null
        lateinit var root: ConstraintLayout
        lateinit var selectionName: TextView

        // Maps the three known document keys to localized strings and returns any other value
        // unchanged: "Passport" gives the localized passport text, while "Other" stays "Other".
        // Null in gives null out.
        fun parseName(name: String?): String? {
            return name?.let {
                val context = itemView.context
                when (it) {
                    "NationalCard" -> Utils.getString(context, R.string.registrationCard_national_id)
                    "DriversLicense" -> Utils.getString(context, R.string.common_driversLicense)
                    "Passport" -> Utils.getString(context, R.string.common_passport)
                    else -> it
                }
            }
        }

        interface ISelectionAdapter
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = (holder as RecViewHolder)
        val selected = list!![position]
        myHolder.listener = listener
        myHolder.selectionName.text = myHolder.parseName(selected)
        myHolder.root.setOnClickListener {
            myHolder.listener?.let { selectionListener ->
                val parsedSelected = myHolder.parseName(selected)
                // A null selectionContext, or a listener that is not a RegistrationCardFragment,
                // throws here when a row is tapped.
                val context = selectionContext!!
                val fragment = selectionListener as RegistrationCardFragment
                if (parsedSelected != null) {
                    // The selection context tells which field receives the picked value
                    if (context.equals("identity", ignoreCase = true)) {
                        // The identity component receives the translated label, not the raw key.
                        fragment.binding.profileInformation.binding.identityComponent.setType(parsedSelected)
                    }
                    if (context.equals("purpose", ignoreCase = true)) {
                        fragment.binding.profileInformation.onPurposeSelected(parsedSelected)
                    }
                    // This is reached for any context value, including ones that match neither
                    // branch, so a tap also closes an open sheet when nothing was handed over.
                    val sheet = fragment.requireActivity().supportFragmentManager.findFragmentByTag("SheetTag")
                    if (sheet is AGSelectionSheetComponent) {
                        sheet.dismiss()
                    }
                }
            }
        }
        // The match uses the raw key, not the translated text, and ignores case. With a null
        // selectedType, no row is bold.
        if (selectedType.equals(selected, ignoreCase = true)) {
            fontProvider.setPoppinsBold(myHolder.selectionName)
            myHolder.divider.isSelected = true
        } else {
            fontProvider.setPoppinsMedium(myHolder.selectionName)
            myHolder.divider.isSelected = false
        }
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.selection_list_item, parent, false)
        // missingId tracks which lookup is in progress, so the exception names the first absent
        // view: if divider is found but selectionName is not, the message names selectionName.
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.selectionName
            val selectionName = ViewBindings.findChildViewById<TextView>(view, R.id.selectionName)
            if (selectionName != null) {
                val root = view as ConstraintLayout
                val holder = RecViewHolder(root)
                holder.selectionName = selectionName
                holder.divider = divider
                holder.root = root
                return holder
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    init {
        this.list = list
    }
}
