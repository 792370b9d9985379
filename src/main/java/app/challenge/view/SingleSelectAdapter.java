package app.challenge.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import atd.model.SelectInfo;

import com.adyen.threeds2.R;

import java.util.List;

/**
 * Rows with a radio button: choosing one clears the others.
 */
final class SingleSelectAdapter extends SelectChallengeView.SelectInfoAdapter {

	private final SelectChallengeView view;

	SingleSelectAdapter(SelectChallengeView view, List<SelectInfo> selectInfos) {
		view.super(selectInfos);
		this.view = view;
	}

	@Override
	public SelectChallengeView.SelectItemViewHolder createViewHolder(ViewGroup parent) {
		return view.new SingleSelectViewHolder(LayoutInflater.from(parent.getContext())
			.inflate(R.layout.a3ds2_view_single_select_item, parent, false));
	}
}
