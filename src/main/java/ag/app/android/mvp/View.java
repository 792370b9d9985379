package ag.app.android.mvp;

// Marker interface for views attached to a BasePresenter
public interface View {
}
