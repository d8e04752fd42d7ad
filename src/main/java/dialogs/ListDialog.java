/*
 * Shows a two-item menu as an AlertDialog inside a DialogFragment. Builder writes the two text
 * resource ids and the listener straight into one ListDialog instance, and build returns that same
 * instance. When the dialog is created, both ids are resolved to text, and a tap is routed to one
 * of the two listener callbacks with the fragment itself passed in.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A menu of two items, shown as a DialogFragment; built with {@link Builder}. */
public class ListDialog extends DialogFragment {
    public interface OnItemClickListener {
        void onFirstItemClick(DialogFragment dialog);

        void onSecondItemClick(DialogFragment dialog);
    }

    private int firstItemText;
    private int secondItemText;
    private OnItemClickListener listener;

    public static class Builder {
        /**
         * Each Builder owns exactly one dialog, so calling build twice returns the same object,
         * not two dialogs.
         */
        private final ListDialog dialog = new ListDialog();

        public Builder setFirstItemText(int textRes) {
            dialog.firstItemText = textRes;
            return this;
        }

        public Builder setSecondItemText(int textRes) {
            dialog.secondItemText = textRes;
            return this;
        }

        public Builder setListener(OnItemClickListener listener) {
            dialog.listener = listener;
            return this;
        }

        public ListDialog build() {
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getText resolves the ids against the fragment's resources, so both must name string
        // resources before the dialog is shown.
        CharSequence[] items = {getText(firstItemText), getText(secondItemText)};
        return new AlertDialog.Builder(requireContext()).setItems(items, (d, which) -> {
            // With no listener set, a tap still closes the menu, because AlertDialog dismisses on
            // item click, but nothing else happens.
            if (listener == null) return;
            // Only index 0 goes to the first callback; with two items, index 1 reaches the second
            // through the else branch.
            if (which == 0) listener.onFirstItemClick(this);
            else listener.onSecondItemClick(this);
        }).create();
    }
}
