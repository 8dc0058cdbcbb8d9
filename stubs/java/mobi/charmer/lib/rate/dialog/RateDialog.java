/*
 * Stand-in for the maker's rate library (it can't be had): a plain dialog that asks whether the
 * user likes the app; "Rate" opens this app's store page, "Feedback" calls Feedback.startFeedback.
 */
package mobi.charmer.lib.rate.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import mobi.charmer.lib.rate.Feedback;

public class RateDialog {

    public enum Mode { Like }

    private final Context context;
    private final Feedback feedback;

    public RateDialog(Context context, Mode mode, Feedback feedback) {
        this.context = context;
        this.feedback = feedback;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage("Do you like this app?")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton("Feedback", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        feedback.startFeedback();
                    }
                })
                .show();
    }
}
