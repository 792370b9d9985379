/*
 * Shows a list of SelectInfo choices in single- or multi-select mode and submits the chosen names
 * when the next button is pressed. All selection state lives in selectedInfos. The adapters and
 * view holders are inner classes, so they read and change that set directly. Each row's checkbox
 * carries its SelectInfo as a tag, and that tag links a visible row back to its entry in the set.
 * bindChallenge must run first, because it installs the adapter and the button's click listener.
 * SelectSavedState carries the set across instance-state save and restore.
 */
package app.challenge.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import atd.listener.SelectChallengeListener;
import atd.model.SelectChallenge;
import atd.model.SelectInfo;
import atd.strings.StringDecoder;

import com.adyen.threeds2.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SelectChallengeView extends BaseSelectChallengeView<SelectChallenge, SelectChallengeListener>
	implements View.OnClickListener {

	/**
	 * Insertion order is kept, so names are submitted in the order the items were checked, and
	 * selecting an item twice keeps one entry.
	 */
	private final Set<SelectInfo> selectedInfos = new LinkedHashSet<>();
	private final ListView listView;
	private final Button nextButton;

	public SelectChallengeView(Context context) {
		this(context, null);
	}

	public SelectChallengeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelectChallengeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setId(R.id.selectChallengeView);
		listView = findViewById(R.id.listView_selectInfoItems);
		nextButton = findViewById(R.id.button_next);
	}

	@Override
	public void bindChallenge(SelectChallenge challenge) {
		// Any select type other than the two handled below throws a RuntimeException whose message
		// includes the decoded text and the type.
		switch (challenge.getSelectType()) {
			case SINGLE_SELECT:
				setupSingleSelect(challenge);
				break;
			case MULTI_SELECT:
				setupMultiSelect(challenge);
				break;
			default:
				throw new RuntimeException(StringDecoder.decode(-898345299344484L) + challenge.getSelectType());
		}
		nextButton.setText(challenge.getSubmitButtonLabel());
		nextButton.setOnClickListener(this);
	}

	/**
	 * Indicates if the given item is selected.
	 *
	 * @param selectInfo The item to verify if selected.
	 * @return True if the item is selected.
	 */
	public boolean isSelected(SelectInfo selectInfo) {
		return this.selectedInfos.contains(selectInfo);
	}

	/**
	 * Selects the given {@link SelectInfo} item.
	 *
	 * @param selectInfo The item to select.
	 */
	public void select(SelectInfo selectInfo) {
		this.selectedInfos.add(selectInfo);
	}

	/**
	 * Clears all the selected items.
	 */
	public void clearSelection() {
		this.selectedInfos.clear();
	}

	/**
	 * Deselects the given {@link SelectInfo} item.
	 *
	 * @param selectInfo The item to deselect.
	 */
	public void deselect(SelectInfo selectInfo) {
		this.selectedInfos.remove(selectInfo);
	}

	@Override
	public int getChallengeLayoutId() {
		return R.layout.a3ds2_view_challenge_select;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the next button submits. It is disabled before the listener is told, and this class
		// never enables it again.
		if (getChallengeListener() != null && v.equals(nextButton)) {
			nextButton.setEnabled(false);
			List<String> selectedValues = toSelectedValues(selectedInfos);
			// In single mode this branch is not reached while the list has items, because setup
			// selects the first one.
			if (selectedValues.isEmpty()) {
				getChallengeListener().onEmptyResponse();
			} else {
				getChallengeListener().onSelectionSubmitted(selectedValues, getWhitelistStatus());
			}
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		setState((SelectSavedState) state);
		super.onRestoreInstanceState(state);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SelectSavedState savedState = new SelectSavedState(superState);
		// A copy of the set is stored. It is turned into an array only when written to a
		// parcel.
		savedState.setSelectedInfos(new LinkedHashSet<>(selectedInfos));
		return savedState;
	}

	private void setState(SelectSavedState state) {
		// The set is rebuilt from the saved one first. Then only the row views that are currently
		// attached are unchecked and re-checked to match it. Rows created later take their state
		// from bind through isSelected.
		clearSelection();
		for (SelectInfo selectInfo : state.getSelectedInfos()) {
			select(selectInfo);
		}
		uncheckAll();
		for (SelectInfo selectInfo : selectedInfos) {
			checkItem(selectInfo);
		}
	}

	private void setupSingleSelect(SelectChallenge challenge) {
		List<SelectInfo> selectInfos = challenge.getSelectInfos();
		clearSelection();
		// Single mode needs at least one item: an empty list throws IndexOutOfBoundsException at
		// get(0).
		select(selectInfos.get(0));
		listView.setAdapter(new SingleSelectAdapter(this, selectInfos));
	}

	private void setupMultiSelect(SelectChallenge challenge) {
		List<SelectInfo> selectInfos = challenge.getSelectInfos();
		clearSelection();
		// Multi mode starts with nothing selected, so pressing next right away leads to
		// onEmptyResponse.
		listView.setAdapter(new MultiSelectAdapter(this, selectInfos));
	}

	private List<String> toSelectedValues(Set<SelectInfo> selectInfos) {
		List<String> selectedValues = new ArrayList<>();
		for (SelectInfo selectInfo : selectInfos) {
			// The name is what gets submitted, while bind shows getValue on screen, so the
			// submitted and displayed texts can differ.
			selectedValues.add(selectInfo.getName());
		}
		return selectedValues;
	}

	/**
	 * Unchecks all items in the view.
	 */
	public void uncheckAll() {
		// getChildCount covers only the rows currently laid out, not every item in the adapter.
		for (int i = 0; i < listView.getChildCount(); i++) {
			ViewGroup itemView = (ViewGroup) listView.getChildAt(i);
			CompoundButton checkBox = itemView.findViewById(R.id.checkBox_selected);
			if (checkBox.isChecked()) {
				checkBox.setChecked(false);
			}
		}
	}

	/**
	 * Checks the given {@link SelectInfo} item on the view.
	 *
	 * @param selectInfo The item to check.
	 */
	public void checkItem(SelectInfo selectInfo) {
		for (int i = 0; i < listView.getChildCount(); i++) {
			ViewGroup itemView = (ViewGroup) listView.getChildAt(i);
			CompoundButton checkBox = itemView.findViewById(R.id.checkBox_selected);
			// Matching uses SelectInfo.equals against the tag that bind stored on each checkbox.
			if (checkBox.getTag().equals(selectInfo)) {
				checkBox.setChecked(true);
			}
		}
	}

	public static final class SelectSavedState extends View.BaseSavedState {

		public static final Parcelable.Creator<SelectSavedState> CREATOR = new Parcelable.Creator<SelectSavedState>() {
			@Override
			public SelectSavedState createFromParcel(Parcel in) {
				return new SelectSavedState(in);
			}

			@Override
			public SelectSavedState[] newArray(int size) {
				return new SelectSavedState[size];
			}
		};

		private Set<SelectInfo> selectedInfos = new LinkedHashSet<>();

		public SelectSavedState(Parcelable superState) {
			super(superState);
		}

		public SelectSavedState(Parcel in) {
			super(in);
			// This reads the array that writeToParcel writes after the superclass fields, so the
			// two must stay in the same order. A null array leaves the set empty.
			Parcelable[] selectedInfosValues = in.readParcelableArray(SelectInfo.class.getClassLoader());
			if (selectedInfosValues != null) {
				for (Parcelable selectedSelectInfo : selectedInfosValues) {
					selectedInfos.add((SelectInfo) selectedSelectInfo);
				}
			}
		}

		public Set<SelectInfo> getSelectedInfos() {
			return selectedInfos;
		}

		public void setSelectedInfos(Set<SelectInfo> selectedInfos) {
			this.selectedInfos = selectedInfos;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// The array is written after the superclass data, which is the order the Parcel
			// constructor reads it back.
			out.writeParcelableArray(selectedInfos.toArray(new SelectInfo[0]), flags);
		}
	}

	public abstract class SelectInfoAdapter extends BaseAdapter {

		private final List<SelectInfo> selectInfos;

		public SelectInfoAdapter(List<SelectInfo> selectInfos) {
			this.selectInfos = selectInfos;
		}

		@Override
		public SelectInfo getItem(int position) {
			return selectInfos.get(position);
		}

		@Override
		public int getCount() {
			return this.selectInfos.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so every call inflates a fresh holder. A row therefore never
			// keeps a tag or checked state from another position.
			SelectItemViewHolder holder = createViewHolder(parent);
			SelectInfo selectInfo = getItem(position);
			holder.bind(selectInfo);
			return holder.itemView;
		}

		public abstract SelectItemViewHolder createViewHolder(ViewGroup parent);
	}

	public abstract class SelectItemViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

		final View itemView;
		final TextView valueView;
		final CompoundButton checkBox;

		public SelectItemViewHolder(View itemView) {
			this.itemView = itemView;
			itemView.setOnClickListener(this);
			valueView = itemView.findViewById(R.id.textView_value);
			checkBox = itemView.findViewById(R.id.checkBox_selected);
			// The listener is attached before bind, so bind's setChecked can trigger it. Because
			// bind sets the state from isSelected, the select or deselect that follows leaves the
			// set unchanged.
			checkBox.setOnCheckedChangeListener(this);
		}

		public void bind(SelectInfo selectInfo) {
			valueView.setText(selectInfo.getValue());
			// The tag must be set before setChecked, because onCheckedChanged reads it through
			// getTag.
			checkBox.setTag(selectInfo);
			checkBox.setChecked(isSelected(selectInfo));
		}
	}

	public final class SingleSelectViewHolder extends SelectItemViewHolder {

		public SingleSelectViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void onCheckedChanged(CompoundButton checkBox, boolean selected) {
			// Uncheck events, including those from uncheckAll, are ignored here. Example: with A
			// selected, checking C turns the set into {C}, then clears A's box and ticks C's.
			if (selected) {
				SelectInfo selectInfo = (SelectInfo) checkBox.getTag();
				clearSelection();
				select(selectInfo);
				uncheckAll();
				checkItem(selectInfo);
			}
		}

		@Override
		public void onClick(View view) {
			// Tapping a row that is already checked does nothing, so the user cannot end up with
			// nothing selected.
			if (!checkBox.isChecked()) {
				checkBox.setChecked(true);
			}
		}
	}

	public final class MultiSelectViewHolder extends SelectItemViewHolder {

		public MultiSelectViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void onCheckedChanged(CompoundButton checkBox, boolean selected) {
			SelectInfo selectInfo = (SelectInfo) checkBox.getTag();
			// Example: check A, then C, and the set is [A, C]. Uncheck A and it becomes [C]; check
			// A again and the order is [C, A].
			if (selected) {
				select(selectInfo);
			} else {
				deselect(selectInfo);
			}
		}

		@Override
		public void onClick(View view) {
			// The row click only flips the box. The set is updated by the onCheckedChanged call
			// that follows.
			checkBox.setChecked(!checkBox.isChecked());
		}
	}
}
