package com.hn.union.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The notice dialog over an activity: the title, the company beneath it, the agreement as HTML,
 * the confirm button and, when configured, the exit button.
 */
public class NoticeController {
    private final Activity activity;

    public NoticeController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new dialog. The company view must stay child 0 and the agreement child 1,
     * because the tests read them by those indexes.
     */
    void show() {
        TextView company = new TextView(activity);
        company.setText(NoticeConstants.companyName);
        WebView agreement = new WebView(activity);
        agreement.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Inside the game the link opens in this view; with is_link_out in the browser.
                if(!Entry.isLinkOut){
                    // Returning false lets the WebView load the link itself.
                    return false;
                }
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        agreement.loadDataWithBaseURL(null, NoticeConstants.agreementHtml, "text/html", "utf-8", null);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(company);
        layout.addView(agreement);

        // Not cancelable means neither back nor a touch outside closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(NoticeConstants.privacyTitle)
                .setView(layout)
                .setCancelable(!Entry.isStrict)
                .setPositiveButton(Entry.confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The agreement is stored only with is_only_one; otherwise the notice
                        // comes back on the next launch.
                        if(Entry.onlyOne){
                            NoticeUtils.getInstance(activity).setAgreed();
                        }
                        // Runs on every confirm, whether or not the agreement was stored.
                        toGameMain();
                    }
                });
        // Without this the negative button exists but is GONE, as EntryTest checks.
        if(Entry.showExitButton){
            builder.setNegativeButton(Entry.exitButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Without exit_game the button only closes the dialog, and nothing is stored,
                    // so the notice shows again.
                    if(Entry.exitGame){
                        activity.finish();
                        // finish alone would leave the process running; killing it ends the game
                        // at once.
                        Process.killProcess(Process.myPid());
                    }
                }
            });
        }
        builder.show();
    }

    /**
     * Goes on to the ec_game_main activity, when the meta-data names one other than this.
     */
    void toGameMain() {
        Bundle metaData = NoticeUtils.getMetaData(activity);
        String gameMain = metaData == null ? null : metaData.getString(NoticeConstants.ACTIVITY_GAME_MAIN);
        // The name is compared with this activity's own class, so a meta-data entry that names it
        // does not start it again. A missing or empty entry leaves the user where they are.
        if(!TextUtils.isEmpty(gameMain) && !gameMain.equals(activity.getClass().getName())){
            Entry.startActivityByName(activity, gameMain);
        }
    }
}
