package base;

import android.content.Context;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

/** Feeds a view with what the server answers. */
public abstract class BasePresenter<V extends BaseView> {
    protected final Context context;
    protected final V view;

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    /** The listen-mode settings the server answered. */
    public abstract void onResponse(ListenModeResponse data);
}
