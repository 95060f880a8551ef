package com.hn.union.notice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Shows the notice over the first activity of a launch, when is_show_notice is on. A launch whose
 * notice was agreed before (is_only_one) goes straight on to the game.
 */
public class NoticeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final Entry entry;
    /**
     * Per instance. Once set, no later activity of this launch shows the notice or leaves for the
     * game again.
     */
    private boolean launched;

    public NoticeLifecycleCallbacks(Entry entry) {
        this.entry = entry;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // is_show_notice is checked before launched is set, so an activity created while the
        // notice is off does not use up the launch.
        if(launched || !Entry.showNotice){
            return;
        }
        launched = true;
        entry.controller = new NoticeController(activity);
        // The stored agreement is consulted only with is_only_one; without it the notice shows on
        // every launch.
        if(Entry.onlyOne && NoticeUtils.getInstance(activity).isAgreed()){
            entry.controller.toGameMain();
        }else{
            entry.controller.show();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
