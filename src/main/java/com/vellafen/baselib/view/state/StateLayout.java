/*
 * Adds a loading text view and an error text view, then shows exactly one child at a time through
 * switchTo, which also updates state. The error view doubles as the retry button, and showLoading
 * and showError are the shortcuts for the two messages.
 */
package com.vellafen.baselib.view.state;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A layout around a screen's content (its child in the layout file) that also shows its loading and error
 * states. A click on the error view shows the loading view and calls onRetry (this layout, the error view).
 */
public class StateLayout extends FrameLayout {
    public ViewState state = ViewState.DEFAULT;
    public View contentView;
    public Function2<? super StateLayout, ? super View, Unit> onRetry;
    public final TextView loadingView;
    public final TextView errorView;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The message views are added in the constructor, before inflation adds the layout's own
        // children, so the content becomes the last child.
        loadingView = addMessage("加载中...");
        errorView = addMessage(null);
        // With no onRetry set, a tap on the error view does nothing; otherwise loading shows
        // before onRetry runs, so a retry that fails at once can switch straight back to the
        // error.
        errorView.setOnClickListener(view -> {
            if (onRetry != null) {
                showLoading();
                onRetry.invoke(this, view);
            }
        });
    }

    private TextView addMessage(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        // Both messages start hidden, so the content shows until the first switch.
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Takes the last child as the content, which works because the message views were added
        // earlier; with no child of its own in the layout, the error view would be taken.
        contentView = getChildAt(getChildCount() - 1);
    }

    /** Shows that one child alone, with the text when it is a message. */
    public void switchTo(View view, CharSequence text) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == view ? VISIBLE : GONE);
        }
        // A null text keeps the view's current text, and text given for a view that is not a
        // TextView is ignored.
        if (text != null && view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        // Any view that is neither the content nor the error view counts as LOADING.
        state = view == contentView ? ViewState.DEFAULT : view == errorView ? ViewState.ERROR : ViewState.LOADING;
    }

    public void showLoading() {
        switchTo(loadingView, null);
    }

    public void showError(String message) {
        // Appends a line asking the user to tap to retry; a null message shows as the word null.
        switchTo(errorView, message + "\n点击重试");
    }
}
