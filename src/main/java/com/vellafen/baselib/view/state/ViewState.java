/*
 * Kept in StateLayout.state and set by every switchTo call.
 */
package com.vellafen.baselib.view.state;

/** What a StateLayout shows: its content (DEFAULT), the loading view or the error view. */
public enum ViewState {
    DEFAULT, LOADING, ERROR
}
