/*
 * Adapts the base fragment to the lottery screen. initView runs setupToolbar, which is empty by
 * default, then initLotteryView. loadData does nothing, so subclasses do their loading elsewhere.
 */
package lib.game.module.rpg.main.ui.base;

import com.mc.cpyr.lib_common.base.BaseViewModel;

/** The rpg base fragment under the names of the lottery screen: setupToolbar, then initLotteryView. */
public abstract class BaseFragment extends com.game.core.feature.main.ui.base.BaseFragment {
    public abstract void initLotteryView();

    public void setupToolbar() {
    }

    /** None: the lottery screen's getViewModel finds its model in the activity's store. */
    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public void initView() {
        setupToolbar();
        initLotteryView();
    }

    @Override
    public void loadData() {
    }
}
