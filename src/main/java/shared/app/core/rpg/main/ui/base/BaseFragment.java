/*
 * Each base setup hook calls one page method: initView calls bindListeners, initObserver calls
 * observeViewModel and initData calls onPageInit. loadData is empty, and observeViewModel does
 * nothing by default.
 */
package shared.app.core.rpg.main.ui.base;

/**
 * The rpg base fragment under the names of the withdraw history and award screens: bindListeners,
 * observeViewModel, onPageInit, then onPageResume on each resume.
 */
public abstract class BaseFragment extends com.game.core.feature.main.ui.base.BaseFragment {
    public abstract void bindListeners();

    public abstract void onPageInit();

    public abstract void onPageResume();

    public void observeViewModel() {
    }

    @Override
    public void initView() {
        bindListeners();
    }

    @Override
    public void initObserver() {
        observeViewModel();
    }

    @Override
    public void initData() {
        onPageInit();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResume() {
        // super comes first, so the fragment is fully resumed before the page reacts.
        super.onResume();
        onPageResume();
    }
}
