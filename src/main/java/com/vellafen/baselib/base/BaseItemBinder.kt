/*
 * The click handler is a public field, null until a caller sets it; JvmField exposes it to Java as
 * a plain field.
 */
package com.vellafen.baselib.base

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder

/** A list item binder that tells a click on an item (item, position) to its onItemClick. */
abstract class BaseItemBinder<T, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {
    @JvmField
    var onItemClick: ((T, Int) -> Unit)? = null
}
