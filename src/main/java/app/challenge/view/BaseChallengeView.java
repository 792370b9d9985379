package app.challenge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * A challenge screen's body: inflates its container layout into itself and hands what the user does
 * to the listener, once one is set.
 *
 * @param <C> the challenge shown
 * @param <L> the listener told of the answer
 */
public abstract class BaseChallengeView<C, L> extends LinearLayout {

	private L challengeListener;

	public BaseChallengeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(getChallengeContainerLayoutId(), this, true);
	}

	public abstract int getChallengeContainerLayoutId();

	public L getChallengeListener() {
		return challengeListener;
	}

	public void setChallengeListener(L challengeListener) {
		this.challengeListener = challengeListener;
	}
}
