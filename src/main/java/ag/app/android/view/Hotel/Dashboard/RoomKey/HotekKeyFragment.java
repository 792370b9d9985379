package ag.app.android.view.Hotel.Dashboard.RoomKey;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.HotelDb;
import ag.app.android.Model.Key.Hotek.HotekKeyUnlockRequest;
import ag.app.android.R;
import ag.app.android.Utils.Icons;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.HotekKeyFragmentBinding;
import ag.app.android.view.Base.BaseSheetFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

/**
 * Opens one Hotek door (the "REQUEST_KEY" argument) from the phone: the door is opened by the
 * server, so no Bluetooth is needed. Without a request the door can't be opened from here.
 */
public class HotekKeyFragment extends BaseSheetFragment implements HotekKeyView {
    public HotekKeyFragmentBinding binding;
    public HotekKeyUnlockRequest request;

    @Inject
    public HotekKeyPresenter presenter;
    @Inject
    public HotelDb hotelDb;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HotekKeyFragmentBinding.inflate(inflater, container, false);
        ((AeroGuestApplication) requireActivity().getApplication()).component.inject(this);
        presenter.attachView(this);

        String label = null;
        if (getArguments() != null) {
            request = (HotekKeyUnlockRequest) getArguments().getSerializable("REQUEST_KEY");
            label = getArguments().getString("LABEL_KEY");
        }
        binding.sheetNavBar.showNavBarTextWithAnim(label);
        if (getParentFragment() instanceof ChooseKeySheetView) {
            binding.sheetNavBar.setLeftActionIcon(Icons.backArrow, new HotekKeyFragment$$ExternalSyntheticLambda2(this, 0));
        } else {
            binding.sheetNavBar.setLeftActionIcon(Icons.close, new HotekKeyFragment$$ExternalSyntheticLambda4(this, 0));
        }

        binding.keyHeaderText.setText(String.format(Utils.getString(getContext(), R.string.common_unlock_extra), label));
        binding.agButton.setButtonText(Utils.getString(getContext(), R.string.common_unlock));
        if (request != null) {
            binding.agButton.setOnClickListener(new HotekKeyFragment$$ExternalSyntheticLambda1(this, 0));
        } else {
            binding.keyDescriptiveText.setText(Utils.getString(getContext(), R.string.key_pinCodeNotAvailableDescription));
            binding.agButton.setEnabled(false);
        }
        return binding.getRoot();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new HotekKeyDialogShowListener(this));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Asks the server to open the door.
     */
    public void startUnlock() {
        if (request == null) {
            return;
        }
        showLoading();
        presenter.keychainApi.openHotekDoor(request).enqueue(new HotekKeyUnlockCallback(presenter));
    }

    @Override
    public void onDoorUnlocked() {
        hideLoading();
        binding.keyHeaderText.setText(Utils.getString(getContext(), R.string.key_doorUnlocked));
        binding.keyDescriptiveText.setText("");
        binding.supportNote.setVisibility(View.GONE);
    }

    /**
     * The unlock can be tried again, the reception called, or support contacted.
     */
    @Override
    public void onDoorUnlockFailed() {
        hideLoading();
        binding.keyHeaderText.setText(Utils.getString(getContext(), R.string.key_unlockFailed));
        binding.agButton.setButtonText(Utils.getString(getContext(), R.string.common_tryAgain));
        binding.agButton.setOnClickListener(new HotekKeyUnlockClickListener(this));
        binding.keyDescriptiveText.setText(Utils.getString(getContext(), R.string.key_callHotel));
        binding.keyDescriptiveText.setOnClickListener(new HotekKeyFragment$$ExternalSyntheticLambda3(this, 0));

        String contact = Utils.getString(getContext(), R.string.aeroguest_support_title);
        SpannableString note = new SpannableString(Utils.getString(getContext(), R.string.support_recurringIssue, contact));
        int start = note.toString().indexOf(contact);
        note.setSpan(new ShowSupportClickableSpan(), start, start + contact.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.supportNote.setText(note);
        binding.supportNote.setMovementMethod(LinkMovementMethod.getInstance());
        binding.supportNote.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        binding.statusBar.setVisibility(View.VISIBLE);
        binding.agButton.showLoading(true);
    }

    @Override
    public void hideLoading() {
        binding.statusBar.setVisibility(View.GONE);
        binding.agButton.hideLoading();
    }
}
