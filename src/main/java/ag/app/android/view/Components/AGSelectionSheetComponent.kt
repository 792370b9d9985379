package ag.app.android.view.Components

import ag.app.android.AeroGuestApplication
import ag.app.android.Control.LayoutManagerWrappers.WrapLinearLayoutManager
import ag.app.android.R
import ag.app.android.Utils.Icons
import ag.app.android.aeroguest.databinding.AgSelectionSheetLayoutBinding
import ag.app.android.view.Base.BaseSheetFragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A sheet that lists the "Selections" argument; the one equal to "SelectedType" is marked. A pick
 * goes to listener, which fills the field that "SelectionContext" names.
 */
class AGSelectionSheetComponent : BaseSheetFragment() {

    enum class SelectionContext { Purpose }

    lateinit var binding: AgSelectionSheetLayoutBinding
    var listener: SelectionAdapter.RecViewHolder.ISelectionAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        dialog.setOnShowListener(AGSelectionSheetShowListener(this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AgSelectionSheetLayoutBinding.inflate(inflater, container, false)
        val fontProvider = (requireActivity().application as AeroGuestApplication).component.fontProvider.get()
        binding.navBar.setLeftActionIcon(Icons.close, AGSelectionSheetClickListener(0, this))
        binding.selectionItemList.layoutManager = WrapLinearLayoutManager(context)
        binding.selectionItemList.adapter = SelectionAdapter(
            arguments?.getStringArrayList("Selections"),
            listener!!,
            arguments?.getString("SelectedType"),
            arguments?.getString("SelectionContext"),
            fontProvider
        )
        return binding.root
    }
}
