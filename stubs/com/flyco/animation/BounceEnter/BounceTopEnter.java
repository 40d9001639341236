/*
 * Small working replacement for the FlycoDialog library (not served by any registry here), written
 * from this project's calls: dialogs built on android.app.Dialog with views made in code.
 */
package com.flyco.animation.BounceEnter;

import android.view.View;
import android.view.animation.OvershootInterpolator;

/** Drops the view in from above and lets it bounce into place. */
public class BounceTopEnter {
    private static final long DURATION = 500;

    public void playOn(View view, Runnable endAction) {
        view.setTranslationY(-250 * view.getResources().getDisplayMetrics().density);
        view.setAlpha(0f);
        view.animate().translationY(0).alpha(1f).setDuration(DURATION)
                .setInterpolator(new OvershootInterpolator()).withEndAction(endAction == null ? () -> { } : endAction);
    }
}
