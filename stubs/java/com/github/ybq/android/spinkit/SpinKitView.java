/*
 * Stand-in for Android-SpinKit's SpinKitView (served only outside the reachable registries).
 * A plain indeterminate ProgressBar that shows a Wave by default; the popup layouts use it and the
 * activities replace its drawable with their own Wave.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.Wave;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setIndeterminateDrawable(new Wave());
    }
}
