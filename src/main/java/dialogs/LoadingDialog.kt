/*
 * Wraps a DialogView as a loading indicator behind the DialogService interface. The view is built
 * once in init, and every public show variant routes through the private show, which can replace
 * the message and, for a positive timeout, post a runnable that calls dismiss. dismiss hides the
 * view, then hands that runnable to Schedulers.cancel and clears it.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.tools.utils.DelayedRunner
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.widgets.R
import app.widgets.DefaultDialogFactory
import app.widgets.DialogView
import app.widgets.WidgetProvider

/**
 * 加载中弹框
 */
open class LoadingDialog(context: Context, msg: String?,cancelable: Boolean= true ,dimEnable: Boolean = true,factory: WidgetProvider = DefaultDialogFactory()) : DialogServiceProvider.DialogService {

    @JvmField
    protected var mDialog:DialogView?
    protected var mAutoDismissRunnable: Runnable? = null

    /**
     * True only when the view exists and reports itself showing.
     */
    val isLoading: Boolean
        get() = mDialog != null && mDialog!!.isDialogShowing()

    init {
        // Only a null msg falls back to the default tips resource; an empty string is passed
        // through as is.
        mDialog = DialogView.create(context,msg ?: context.resources.getString(R.string.kf_default_loading_tips),cancelable,dimEnable,factory)
    }

    companion object {
        /**
         * java调用时
         * */
        @JvmStatic
        fun create(context: Context, msg: String?,cancelable: Boolean=true,dimEnable: Boolean=true,factory: WidgetProvider?):LoadingDialog{
            return LoadingDialog(context,msg,cancelable,dimEnable,factory?: DefaultDialogFactory())
        }
    }


    override fun dismiss() {
        mDialog?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
                // ignore failures while dismissing
            }
        }
        // Clearing the field lets the next timed show build a fresh runnable.
        mAutoDismissRunnable?.let {
            Schedulers.cancel(it)
            mAutoDismissRunnable = null
        }
    }

    override fun getInstance(): Dialog? {
        return mDialog
    }

    override fun isShowing(): Boolean {
        return isLoading
    }

    override fun show(): Dialog? {
        show(null, 0L)
        return mDialog
    }

    override fun showWithMessage(msg: String?): Dialog? {
        show(msg, 0L)
        return mDialog
    }

    override fun showWithTimeout(timeout: Long): Dialog? {
        show(null, timeout)
        return mDialog
    }

    private fun show(msg: String? = null, timeout: Long = 0L) {
        mDialog?.let {
            try {
                // A null or empty msg keeps the previously set message, so showWithMessage("")
                // reshows the old text.
                if (!TextUtils.isEmpty(msg)) {
                    it.setMessage(msg)
                }
                it.show()
                // dismiss automatically once the timeout has passed
                if (timeout > 0L) {
                    initAutoDismissRunnable()
                    DelayedRunner.postDelayed(mAutoDismissRunnable, timeout)
                }
            } catch (e: Exception) {
                // ignore failures while showing
            }
        }
    }

    private fun initAutoDismissRunnable() {
        // Reuses an existing runnable, so repeated timed shows post the same instance.
        if (mAutoDismissRunnable == null) {
            mAutoDismissRunnable = Runnable { dismiss() }
        }
    }
}
