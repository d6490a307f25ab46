/*
 * AndroidAnnotations subclass that fills AudioListRow's @ViewById fields. Each constructor
 * registers this view with its own notifier. The first onFinishInflate fires that notifier once,
 * and onViewChanged then looks up the four child views by id. The static build methods call
 * onFinishInflate themselves, because a view made in code is never finished by XML inflation.
 */
package com.norvaro.ertiqaa.modules.Audios;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvaro.ertiqaa.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AudioListRow_ extends AudioListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Makes sure the lookup runs only on the first onFinishInflate, even if the method is called
     * again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public AudioListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public AudioListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static AudioListRow build(Context context, AttributeSet attrs, int defStyle) {
        AudioListRow_ instance = new AudioListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Binds the fields before the superclass's onFinishInflate runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped for this view's own notifier only while registering, and
        // the previous one is restored so other views under construction keep theirs.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static AudioListRow build(Context context, AttributeSet attrs) {
        AudioListRow_ instance = new AudioListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches this view's children; an id that is not present leaves the matching
        // field null.
        root = (RelativeLayout) hasViews.findViewById(R.id.root);
        title = (TextView) hasViews.findViewById(R.id.title);
        number = (TextView) hasViews.findViewById(R.id.number);
        play_icon = (ImageView) hasViews.findViewById(R.id.play_icon);
    }
}
