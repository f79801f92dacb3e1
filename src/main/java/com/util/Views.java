/*
 * View helpers: inflate a layout with no parent, and switch a view between VISIBLE and GONE,
 * optionally fading it in over 200 ms when shown.
 */
package com.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;

public final class Views {
    public static View inflate(int layout, Context context) {
        // A null root means the view gets no parent and its root layout params are not applied;
        // the caller must attach the view itself.
        return View.inflate(context, layout, null);
    }

    /** VISIBLE or GONE. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Like setVisible, at once; a shown view also fades in. */
    public static void anim(View view, boolean visible) {
        setVisible(view, visible);
        // Hiding has no fade-out; the view is GONE at once.
        if (visible) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(200);
            view.startAnimation(fade);
        }
    }
}
