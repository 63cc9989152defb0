/*
 * Shared Glide transition. With cross-fade enabled, the previous drawable fades out while the
 * loaded one fades in. The private constructor prevents instances.
 */
package com.media.image.loader.core.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.TransitionFactory;

/** The image loads' shared settings: the cross-fade that a loaded picture comes in with. */
public final class ImageLoadConfig {
    public static final TransitionFactory<Drawable> crossFadeFactory =
            new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

    private ImageLoadConfig() {
    }
}
