/*
 * Implementers inflate their own view with the inflater handed in and report its height, start
 * margin and x and y offsets as plain ints, with no unit stated.
 */
package app.redpacket.chat.guide.component;

import android.view.LayoutInflater;
import android.view.View;

/** A view that a guide shows beside its highlight, with its size and place. */
public interface GuideComponent {
    View createView(LayoutInflater layoutInflater);

    int getGuideHeight();

    int getGuideOffsetY();

    int getGuideMarginStart();

    int getGuideOffsetX();
}
