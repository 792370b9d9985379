/*
 * Parses a support-chat web socket reply and, on handleMessage, sends it out over the default
 * EventBus. When no current player is stored and the reply carries a message, it posts a reply
 * flag, the message marked as sent from the app, and a snackbar with the app name and comment
 * text. An empty SupportWebSocketMessage is posted afterwards in every case. The two constructors
 * fill the Object-typed fields differently, and handleMessage casts them to Preferences,
 * SupportWebSocketMessage and Context, so it needs an instance from the string-parsing
 * constructor.
 */
package ag.app.android.Handler.Support;

import ag.app.android.Control.Preferences;
import ag.app.android.Event.SupportMessageReply;
import ag.app.android.Handler.Handler;
import ag.app.android.Model.Layout.CustomSnackbarMessage;
import ag.app.android.Model.WebSocket.SupportWebSocketMessage;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.view.Components.MaterialEditText;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public final class SupportHandler implements Handler
{
    // Depending on the constructor these hold the parsed message, context and preferences, or the passed views
    public final Object reply;
    public final Object context;
    public final Object preferences;

    public SupportHandler(ConstraintLayout container, MaterialEditText editText, TextView noResultsText)
    {
        this.reply = container;
        this.context = editText;
        this.preferences = noResultsText;
    }

    public SupportHandler(String serverResponse, Context context,Preferences preferences)
    {
        Gson gson = new Gson();

        SupportWebSocketMessage supportWebSocketMessage =  gson.fromJson(serverResponse, SupportWebSocketMessage.class);
        this.reply = supportWebSocketMessage;
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void handleMessage()
    {
        if(((Preferences) this.preferences).getCurrentPlayer() == null && ((SupportWebSocketMessage) this.reply).getMessage() != null)
        {
            EventBus.getDefault().post(new SupportMessageReply(true));
            SupportWebSocketMessage message = (SupportWebSocketMessage) this.reply;
            message.getMessage().setSentFromAeroguest(true);
            EventBus.getDefault().post(message);

            // The snackbar text is the app name, then ": ", then the comment; with app name A and
            // comment "On my way" it reads "A: On my way".
            EventBus.getDefault().post(new CustomSnackbarMessage(StringHelper.concat(Utils.getString((Context) context, R.string.common_appName), ": ", message.getMessage().getCommentText()), R.drawable.ic_messaging_icon_thin, R.color.AG_Purple, R.color.AG_PureWhite));
        }

        EventBus.getDefault().post(new SupportWebSocketMessage());
    }
}
