package app.challenge.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import atd.model.SelectInfo;

import com.adyen.threeds2.R;

import java.util.List;

/**
 * Rows with a check box: each one is chosen on its own.
 */
final class MultiSelectAdapter extends SelectChallengeView.SelectInfoAdapter {

	private final SelectChallengeView view;

	MultiSelectAdapter(SelectChallengeView view, List<SelectInfo> selectInfos) {
		view.super(selectInfos);
		this.view = view;
	}

	@Override
	public SelectChallengeView.SelectItemViewHolder createViewHolder(ViewGroup parent) {
		return view.new MultiSelectViewHolder(LayoutInflater.from(parent.getContext())
			.inflate(R.layout.a3ds2_view_multi_select_item, parent, false));
	}
}
