package ag.app.android.Utils;

import ag.app.android.R;

/**
 * The icons a NavBar action can show, each with its drawable.
 */
public enum Icons {
    backArrow(R.drawable.ic_back_button),
    back_button(R.drawable.ic_back_button),
    close(R.drawable.ic_close_button),
    support(R.drawable.ic_speech_bubble_question_mark),
    help(R.drawable.ic_speech_bubble_questionmark),
    share(R.drawable.ic_share),
    menu(R.drawable.ic_menu),
    hamburger(R.drawable.ic_menu),
    request(R.drawable.ic_new_request_symbol),
    new_request(R.drawable.ic_new_request_symbol),
    map(R.drawable.ic_map),
    add(R.drawable.ic_plus),
    add_guest(R.drawable.ic_plus);

    public final int drawableId;

    Icons(int drawableId) {
        this.drawableId = drawableId;
    }
}
