/*
 * Wraps a ready-made Dialog in an androidx DialogFragment so a support fragment manager can show
 * it and pass on cancel events. Instances come from newInstance, which requires a non-null dialog,
 * clears that dialog's own cancel and dismiss listeners, and stores it with the optional cancel
 * listener. onCreateDialog returns the stored dialog. If the fragment was rebuilt without it,
 * onCreateDialog makes one blank AlertDialog, caches it and turns off dialog display. onCancel
 * hands cancellation to the stored listener.
 */
package play.availability;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.api.common.Preconditions;

/** A fragment for android support libraries that is capable of displaying the error dialog. */
public class SupportErrorDialogFragment extends DialogFragment {
    private Dialog createdDialog = null;
    private Dialog dialog = null;
    private OnCancelListener cancelListener = null;

    public static SupportErrorDialogFragment newInstance(
            Dialog dialog, OnCancelListener cancelListener) {
        SupportErrorDialogFragment dialogFragment = new SupportErrorDialogFragment();
        Dialog safeDialog = Preconditions.checkNotNullWithMessage(dialog, "Cannot display null dialog");
        // Cancellation reaches callers through this fragment's onCancel rather than through
        // listeners left on the dialog.
        safeDialog.setOnCancelListener(null);
        safeDialog.setOnDismissListener(null);
        dialogFragment.dialog = safeDialog;
        if (cancelListener != null) {
            dialogFragment.cancelListener = cancelListener;
        }
        return dialogFragment;
    }

    /** Overrides Fragment#onCreateDialog(Bundle). */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialogToShow;
        if (dialog == null) {
            // Only happens when fragment is recreated.
            this.setShowsDialog(false);

            // The placeholder is cached, so repeated onCreateDialog calls return the same blank
            // dialog instead of building a new one.
            if (createdDialog == null) {
                createdDialog =
                        new AlertDialog.Builder(Preconditions.checkNotNull(getActivity())).create();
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

    /** Overrides Fragment#onCancel(DialogInterface). */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
