package app.challenge.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import app.progress.ProgressDialogWrapper;
import app.xor.Base64Codec;
import atd.listener.SelectChallengeListener;
import atd.model.Challenge;
import atd.model.SelectChallenge;
import atd.model.SelectInfo;

import com.adyen.threeds2.R;
import com.solretix.a.ChallengeRadioButton;
import com.solretix.a.ChallengeRadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChallengeViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> answers = new ArrayList<>();
    private final SelectChallengeListener listener = new SelectChallengeListener() {
        @Override
        public void onEmptyResponse() {
            answers.add("empty");
        }

        @Override
        public void onSelectionSubmitted(List<String> selectedNames, String whitelistStatus) {
            answers.add(selectedNames);
        }
    };
    private final List<SelectInfo> infos = Arrays.asList(new SelectInfo("phone", "SMS to ***12"),
            new SelectInfo("mail", "Mail to a***@b.com"));

    @Test
    public void theHtmlChallengeShowsTheAcsPage() {
        final HtmlChallengeView view = new HtmlChallengeView(activity);
        view.loadChallenge(new Challenge(Base64Codec.getInstance().encode("<form>Code?</form>"), null));

        final WebView webView = view.findViewById(R.id.webView_htmlChallengeContainer);
        assertEquals("<form>Code?</form>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aSingleSelectSubmitsTheChosenItemOnce() {
        final SelectChallengeView view = show(SelectChallenge.SelectType.SINGLE_SELECT);
        final ListView list = view.findViewById(R.id.listView_selectInfoItems);
        list.getChildAt(1).performClick();

        final Button next = view.findViewById(R.id.button_next);
        next.performClick();
        assertEquals(Arrays.asList(Arrays.asList("mail")), answers);
        assertFalse(next.isEnabled());
    }

    @Test
    public void aMultiSelectWithNothingChosenIsAnEmptyResponse() {
        final SelectChallengeView view = show(SelectChallenge.SelectType.MULTI_SELECT);
        view.findViewById(R.id.button_next).performClick();
        assertEquals(Arrays.asList("empty"), answers);
    }

    @Test
    public void aGroupOfOptionsRecordsTheOneClicked() {
        final ChallengeRadioGroup group = new ChallengeRadioGroup(activity);
        final ChallengeRadioButton sms = new ChallengeRadioButton(activity);
        final ChallengeRadioButton mail = new ChallengeRadioButton(activity);
        sms.setId(1);
        mail.setId(2);
        group.addButton(sms);
        group.addButton(mail);
        activity.setContentView(group);

        mail.performClick();
        assertEquals(2, group.selectedId);
    }

    @Test
    public void theProgressDialogShowsUntilHiddenAndThenStaysGone() {
        final ProgressDialogWrapper progress = new ProgressDialogWrapper(activity, dialog -> answers.add("dismissed"));
        progress.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        progress.hide();
        shadowOf(Looper.getMainLooper()).idle();
        progress.show();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("dismissed"), answers);
    }

    private SelectChallengeView show(final SelectChallenge.SelectType type) {
        final SelectChallengeView view = new SelectChallengeView(activity);
        view.setChallengeListener(listener);
        view.bindChallenge(new SelectChallenge(type, infos, "Next"));
        activity.setContentView(view);
        shadowOf((ListView) view.findViewById(R.id.listView_selectInfoItems)).populateItems();
        return view;
    }
}
