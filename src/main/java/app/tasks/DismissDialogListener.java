/*
 * Button listener that closes the dialog it belongs to. Every kind does the same dismissal, so
 * kind only tells apart the places that create it.
 */
package app.tasks;

import android.content.DialogInterface;

import com.zalvilio.boostactivity.ui.view.MainActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                {
                    int state = MainActivity.DEFAULT_STATE;
                    // The dialog passed in is the one whose button was tapped, so no reference
                    // needs to be kept here.
                    dialogInterface.dismiss();
                    break;
                }
            case 1:
            default:
                {
                    dialogInterface.dismiss();
                }

        }
    }
}
