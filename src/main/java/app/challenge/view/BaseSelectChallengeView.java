package app.challenge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import com.adyen.threeds2.R;

/**
 * A native challenge: the common container, with the challenge's own layout inside it and the
 * whitelisting switch below.
 */
public abstract class BaseSelectChallengeView<C, L> extends BaseChallengeView<C, L> {

	public BaseSelectChallengeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ViewGroup challengeContainer = findViewById(R.id.linearLayout_challengeContainer);
		LayoutInflater.from(context).inflate(getChallengeLayoutId(), challengeContainer, true);
	}

	@Override
	public int getChallengeContainerLayoutId() {
		return R.layout.a3ds2_view_challenge_native_container;
	}

	public abstract int getChallengeLayoutId();

	public abstract void bindChallenge(C challenge);

	/**
	 * Any button closes the keyboard.
	 */
	public void onClick(View v) {
		InputMethodManager inputMethodManager = (InputMethodManager) getContext()
			.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

	/**
	 * "Y" or "N" for the whitelisting question, or null where it is not asked.
	 */
	public String getWhitelistStatus() {
		CompoundButton whitelist = findViewById(R.id.switch_whitelist);
		if (whitelist == null || whitelist.getVisibility() != VISIBLE) {
			return null;
		}
		return whitelist.isChecked() ? "Y" : "N";
	}
}
