package play.availability;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;

import app.api.common.Preconditions;

/**
 * A framework dialog fragment that displays a given dialog and can accept a
 * {@link DialogInterface.OnCancelListener}.
 */
public class ErrorDialogFragment extends DialogFragment {
    private Dialog dialog = null;
    private Dialog createdDialog = null;
    private OnCancelListener cancelListener = null;

    /**
     * Creates a new error dialog that will be displayed inside a {@link android.app.Fragment}.
     *
     * @param dialog         A dialog to show.
     * @param cancelListener The listener to notify if the dialog is canceled.
     */
    public static ErrorDialogFragment newInstance(
            Dialog dialog, OnCancelListener cancelListener) {
        ErrorDialogFragment errorFragment = new ErrorDialogFragment();
        // The fragment takes over the dialog's cancel handling, so the listener is held here and
        // called from onCancel.
        Dialog safeDialog = Preconditions.checkNotNullWithMessage(dialog, "Cannot display null dialog");
        safeDialog.setOnCancelListener(null);
        safeDialog.setOnDismissListener(null);
        errorFragment.dialog = safeDialog;
        if (cancelListener != null) {
            errorFragment.cancelListener = cancelListener;
        }
        return errorFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels are forwarded only when a listener was supplied.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialogToShow;
        if (dialog == null) {
            // Only happens when fragment is recreated.
            setShowsDialog(false);
            if (createdDialog == null) {
                // Needs an attached activity. checkNotNull fails if the fragment is detached.
                createdDialog = new AlertDialog.Builder(Preconditions.checkNotNull(getActivity())).create();
            }
            dialogToShow = createdDialog;
        } else {
            dialogToShow = dialog;
        }
        return dialogToShow;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
