/*
 * Data-binding base for a list item with an icon, a title and subtitle text, and dividers above
 * and below. The data and detail holder fields are not final and can be replaced after
 * construction, unlike the view references fixed by the constructor.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

//列表项
public abstract class ListItemBinding extends ViewDataBinding {

    //数据
    public app.common.base.list.model.ListItemData dataHolder;

    //信息
    public app.common.base.list.detail.ItemDetail detailHolder;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final View topDivider;

    public final View bottomDivider;

    //构造方法
    public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TextView titleView, TextView subtitleView, View topDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

}
