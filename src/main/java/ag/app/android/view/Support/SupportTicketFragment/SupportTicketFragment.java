/*
 * Shows one support ticket's comment thread and lets the user add text or image comments to it.
 * The view builds its own SupportTicketPresenter, fills its fields from the application component,
 * fetches the ticket's comments through TicketCommentsCallback, and gets results back through the
 * SupportTicketView methods. Sends go through the presenter, which reports progress, failure or a
 * new comment back here. EventBus socket messages for the same ticket either append one comment or
 * reload the whole list. Any send attempt or socket message marks the session as changed, so when
 * the fragment is destroyed the hosting screen is told to refresh the ticket.
 */
package ag.app.android.view.Support.SupportTicketFragment;

import ag.app.android.AeroGuestApplication;
import ag.app.android.Control.Database.UserDb;
import ag.app.android.Control.Dialog.ConfirmationDialog;
import ag.app.android.Control.Dialog.PhotoChallengeDialog;
import ag.app.android.Control.Dialog.PhotoChallengeDialogListener;
import ag.app.android.Control.LayoutManagerWrappers.WrapLinearLayoutManager;
import ag.app.android.Fonts.FontProvider;
import ag.app.android.Injection.DaggerIApplicationsComponent;
import ag.app.android.Model.Support.Comment;
import ag.app.android.Model.WebSocket.SupportWebSocketMessage;
import ag.app.android.R;
import ag.app.android.Utils.Utils;
import ag.app.android.aeroguest.databinding.SupportChatFragmentLayoutBinding;
import ag.app.android.view.Base.BaseFragment;
import ag.app.android.view.Support.ColorChangeView;
import ag.app.android.view.Support.SupportRequestView;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import ag.app.android.aeroguest.databinding.LottieLoaderLayoutBinding;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupportTicketFragment extends BaseFragment implements SupportTicketView, PhotoChallengeDialogListener {

    @Inject
    public SupportTicketPresenter presenter;

    public WrapLinearLayoutManager linearLayoutManager;

    public SupportChatFragmentLayoutBinding binding;

    public LottieLoaderLayoutBinding loaderBinding;

    public CommentsAdapter adapter;

    @Inject
    public FontProvider fontProvider;

    /**
     * Set to true by a send tap (even one rejected as blank), an image pick or any socket message,
     * and never reset here; onDestroy reads it to decide whether the host must refresh the ticket.
     */
    public boolean newCommentActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = SupportChatFragmentLayoutBinding.inflate(inflater, container, false);

        loaderBinding = binding.loaderLayout;
        View root = binding.getRoot();

        // The presenter is created by hand, not injected, so each dependency it uses is copied
        // from the application component before attachView. sendMessage and the callbacks read
        // supportApi, preferences and context, and would hit null if any of these assignments were
        // dropped.
        AeroGuestApplication app = (AeroGuestApplication) requireActivity().getApplication();
        DaggerIApplicationsComponent.IApplicationsComponentImpl applicationComponent = app.component;
        UserDb userDb = applicationComponent.userDbProvider.get();
        presenter = new SupportTicketPresenter();
        presenter.supportApi = applicationComponent.providesSupportApiProvider.get();
        presenter.preferences = applicationComponent.preferences();
        presenter.context = applicationComponent.providesContextProvider.get();
        fontProvider = applicationComponent.fontProvider.get();

        presenter.attachView(this);
        fontProvider.setFont(binding.message, "Poppins-Medium");

        linearLayoutManager = new WrapLinearLayoutManager();
        binding.recyclerView.setHasFixedSize(false);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // The divider shows whenever item 0 is not fully visible. For example, once the
                // list scrolls so that position 2 is the first fully shown row, it becomes
                // visible; scrolling back to the top hides it, and INVISIBLE keeps its space in
                // the layout.
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                    binding.topDivider.setVisibility(View.VISIBLE);
                } else {
                    binding.topDivider.setVisibility(View.INVISIBLE);
                }
            }
        });

        binding.message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from taking over the gesture while the finger is on the message
                // field, so the field can scroll its own text. The lock is lifted on ACTION_UP,
                // with the pointer-index bits masked away, and returning false lets the field
                // still handle the touch normally.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // Load the comments of the ticket passed in the arguments
        String ticketID = this.getArguments() != null ? this.getArguments().getString("TicketKey") : null;
        // Without a TicketKey argument no comments are fetched and presenter.ticketID stays null,
        // so the id check in addCommentFromWebSocket later drops every socket message.
        if (ticketID != null) {
            presenter.ticketID = ticketID;
            presenter.supportApi.getCommentsByTicketId(ticketID, presenter.preferences.getDevId())
                    .enqueue(new TicketCommentsCallback(presenter));
        }

        binding.sendRequest.setOnClickListener(v -> {
            String message = binding.message.getText().toString();
            newCommentActivity = true;
            // A message of only spaces, such as "   ", trims to empty and shows an error instead
            // of sending. A valid message is cleared from the field before the request goes out.
            if(!TextUtils.isEmpty(message) && !TextUtils.isEmpty(message.trim())) {
                binding.message.setText("");
                presenter.sendMessage(message, null);
            }else {
                showError(getString(R.string.support_invalidMessageText));
            }
        });

        binding.imageSelect.setOnClickListener(v -> {
            Utils.hideKeyboard(getContext(), binding.message);
            Activity activity = getActivity();

            PhotoChallengeDialog.showDialog(() -> Utils.openCamera(activity, this), () -> Utils.openPicker(activity, this), getContext());
        });

        binding.message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send icon switches to its filled variant as soon as the field holds any
                // character, whitespace included, and goes back to the outline one when the field
                // is emptied.
                if (s.length() > 0) {
                    binding.sendRequest.setDrawable(Utils.getDrawable(getContext(), R.drawable.ic_send_message_arrow_filled));
                } else {
                    binding.sendRequest.setDrawable(Utils.getDrawable(getContext(), R.drawable.ic_send_message_arrow));
                }
            }
        });

        // Registration is guarded because onCreateView can run again on the same instance when its
        // view is recreated, while unregistering only happens in onDestroy. EventBus rejects a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Starts with the send-progress animation stopped and hidden.
        showSentMessageLoading(false);

        return root;
    }


    @Override
    public void onDestroy() {
        Utils.hideKeyboard(getContext(), binding.message);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {

            // The host is the activity when it implements SupportRequestView, otherwise the parent
            // fragment. If the parent is not a SupportRequestView, the cast throws and the catch
            // skips the refresh, so destruction still completes.
            if (newCommentActivity) {
                SupportRequestView supportRequestView = null;
                if (getActivity() instanceof SupportRequestView) supportRequestView = (SupportRequestView) getActivity();
                else supportRequestView = (SupportRequestView) getParentFragment();

                if (supportRequestView != null)
                    supportRequestView.refreshComments(presenter.ticketID);
            }
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A parent that is missing or is not a ColorChangeView makes the cast or the call throw;
        // the exception is only logged and the view still opens.
        try {
            ColorChangeView colorChangeView = (ColorChangeView) getParentFragment();
            colorChangeView.setDefaultColors();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showComments(List<Comment> comments) {
        hideLoading();

        // The first result for each view creates the adapter and attaches the layout manager.
        // Later results replace the adapter's list and redraw it whole, since sizes or order may differ.
        if (adapter == null || binding.recyclerView.getAdapter() != adapter) {
            // A recreated view has a new RecyclerView with no adapter, so the identity check
            // rebuilds the adapter in that case too, passing this fragment along with the list.
            adapter = new CommentsAdapter(comments, getContext(), fontProvider, this);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setHasFixedSize(false);
            binding.recyclerView.setAdapter(adapter);

        } else {

            int previousListSize = adapter.comments.size();

            adapter.comments = comments;

            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void scrollToBottom() {
        // Targets the last index of the adapter's list, for example position 9 when there are ten
        // comments.
        binding.recyclerView.smoothScrollToPosition(adapter.comments.size() - 1);
    }

    @Override
    public void showError(String error) {
        ConfirmationDialog.Builder builder = new ConfirmationDialog.Builder(fontProvider, getContext());
        builder.title = error;
        builder.confirmationText = Utils.getString(getContext(), R.string.common_ok);
        builder.show();
    }

    @Override
    public void showLoading() {
        binding.loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        binding.loader.setVisibility(View.GONE);
    }

    @Override
    public void showSentMessageError(String error) {
        showError(error);

        // Puts presenter.previousSentMessage back in the field with the cursor at its end, then
        // clears that field and stops the send animation.
        binding.message.setText(presenter.previousSentMessage);
        binding.message.setSelection(binding.message.getText().length());
        presenter.previousSentMessage = "";
        showSentMessageLoading(false);
    }

    @Override
    public void showSentMessageLoading(boolean show) {
        // The loader layout's root is cast to LottieAnimationView. Hiding it with INVISIBLE rather
        // than GONE keeps its space in the layout.
        if (show) {
            ((LottieAnimationView) loaderBinding.rootView).setVisibility(View.VISIBLE);
            ((LottieAnimationView) loaderBinding.rootView).playAnimation();
        } else {
            ((LottieAnimationView) loaderBinding.rootView).cancelAnimation();
            ((LottieAnimationView) loaderBinding.rootView).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void addCommentToList(Comment comment) {
        // Nothing is appended until the adapter exists and holds at least one comment; in every
        // case the send animation is stopped afterwards.
        if (adapter != null && !Utils.isCollectionEmpty(adapter.comments)) {
            adapter.showMessageAnimation = true;
            // The first entry matching FooterCommentPredicate is removed before the append, so the
            // new comment lands at the end. For example, with 5 entries where the last one
            // matches, index 4 is removed and the new comment is then inserted at index 4.
            adapter.comments.stream().filter(new FooterCommentPredicate()).findFirst().ifPresent(footer -> {
                int index = adapter.comments.indexOf(footer);
                adapter.comments.remove(index);
                adapter.notifyItemRemoved(index);
            });
            adapter.comments.add(comment);
            adapter.notifyItemInserted(adapter.comments.indexOf(comment));
            if (adapter.listener != null) {
                adapter.listener.scrollToBottom();
            }
        }
        showSentMessageLoading(false);
    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCommentFromWebSocket(SupportWebSocketMessage webSocketMessage) {
        try {
            newCommentActivity = true;
            // The flag is set before the id check, so messages for other tickets still count as
            // activity. When presenter.ticketID is null, the check always returns early.
            if (!webSocketMessage.getId().equals(presenter.ticketID)) {
                return;
            }
            // A message that carries a comment is appended directly. One without a comment
            // triggers a full refetch that ends in showComments.
            if (webSocketMessage.getMessage() != null) {
                addCommentToList(webSocketMessage.getMessage());
            } else {
                // Reload the whole comment list of the ticket
                String ticketID = this.getArguments() != null ? this.getArguments().getString("TicketKey") : null;
                if (ticketID != null) {
                    presenter.ticketID = ticketID;
                    presenter.supportApi.getCommentsByTicketId(ticketID, presenter.preferences.getDevId())
                            .enqueue(new TicketCommentsCallback(presenter));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void imageSelectedCallback(List<File> result) {
        // Only the last file in the list is used. It is converted to Base64 and sent as an image
        // comment with no text; if the conversion fails, the error is logged and nothing is sent.
        File img = null;
        for (File file : result) img = file;

        try {
            newCommentActivity = true;
            String base64 = Utils.imageFileToBase64(img);
            presenter.sendMessage(null, base64);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
