/*
 * Lays a HighlightView mask over the activity's content view and takes it down on a tap, a back
 * press or a lifecycle event. The constructor registers the guide as a lifecycle observer, so
 * ON_STOP detaches the mask through clear and ON_DESTROY drops it. dismiss is the path that
 * notifies dismissListener, and it can play an exit animation first; clear removes the mask
 * without notifying anyone. Each removal path does nothing until show has created the container.
 */
package com.mc.cpyr.guide

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.shared.feature.guide.listener.ClickHandler
import app.shared.feature.guide.listener.OnDismissListener
import app.shared.feature.guide.listener.TargetChecker
import app.shared.feature.guide.model.GuideConfiguration
import app.shared.feature.guide.model.Highlight
import app.shared.feature.guide.view.HighlightView

class Guide(mConfiguration: GuideConfiguration, lifecycleOwner: LifecycleOwner) : View.OnTouchListener,
    LifecycleObserver, View.OnKeyListener {
    private var activity: Activity? = null

    /**
     * Null whenever the mask is not shown; each removal path checks this first, so repeated calls
     * return early.
     */
    private var container: HighlightView? = null

    private var mConfiguration: GuideConfiguration = mConfiguration

    var clickHandler: ClickHandler? = null

    var dismissListener: OnDismissListener? = null

    private var highlights: MutableList<Highlight?>? = null

    var targetChecker: TargetChecker? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /** Shows the guide over the activity's content; its key, touch and mask click handlers take it from there. */
    fun show(activity: Activity) {
        this.activity = activity
        container = HighlightView(activity).apply {
            setOnKeyListener(this@Guide)
            setOnTouchListener(this@Guide)
            setOnClickListener(maskClickListener)
            // Focus in touch mode, together with requestFocus, lets the mask receive the back key
            // in onKey.
            isFocusableInTouchMode = true
        }
        activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(container)
        container!!.requestFocus()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Only empties and forgets the container; callers detach it from its parent before calling
        // this.
        if (container != null) {
            container!!.removeAllViews()
            container = null
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun clear() {
        if (null == container) return
        val parent = container!!.parent as ViewGroup
        parent.removeView(container)
        onDestroy()
    }

    fun dismiss() {
        if (container == null) return
        val parent = container!!.parent as ViewGroup
        // A value of -1 means no exit animation, so the mask is removed at once.
        if (mConfiguration.exitAnimation != -1) {
            val exitAnimation = AnimationUtils.loadAnimation(
                container!!.context, mConfiguration.exitAnimation
            )
            exitAnimation.setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // Removal waits for the end of the animation so that the animation stays
                    // visible while it plays.
                    parent.removeView(container)
                    if (dismissListener != null) dismissListener!!.onDismiss()
                    onDestroy()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            container!!.startAnimation(exitAnimation)
        } else {
            parent.removeView(container)
            if (dismissListener != null) dismissListener!!.onDismiss()
            onDestroy()
        }
    }


    override fun onKey(mView: View?, keyCode: Int, event: KeyEvent): Boolean {
        Log.d("morgan", "----keyCode---$keyCode----event->$event")
        // The back key only closes the guide when it is cancelable
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && mConfiguration.cancelable) {
            dismiss()
            return true
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            event.y
        } else if (event.action == MotionEvent.ACTION_UP) {
            // When the guide is cancelable, any tap starts a dismiss before the highlight check
            // below runs.
            if (mConfiguration.cancelable) { //Support cancel for disappear.
                this.dismiss()
            }

            val upX = event.x
            val upY = event.y

            if (v is HighlightView) {
                targetChecker?.apply {
                    val rect = v.rect
                    // Bounds are strict: with a rect of left 100, right 300, top 50, bottom 150, a
                    // tap at (200, 100) is inside, while a tap at x = 100 counts as outside.
                    val isClickHighLight = upX > rect.left && upX < rect.right/*x check*/ && upY < rect.bottom && upY > rect.top //y check
                    // The checker gets whether the tap hit the highlight, and a true result
                    // dismisses the guide.
                    if (check(isClickHighLight)) {
                        this@Guide.dismiss()
                    }
                }
            }

        }
        // Every touch is consumed, so nothing beneath the mask receives it.
        return true
    }


    /**
     * The handler's true result asks for a dismiss; with no handler set, mask clicks do nothing.
     */
    val maskClickListener: View.OnClickListener = View.OnClickListener {
        if (clickHandler != null) {
            if (clickHandler!!.onClick(it)) {
                this@Guide.dismiss()
            }
        }
    }
}
