/*
 * Two paths lead to lazyFetch: the view being created while the fragment is visible, and the
 * fragment becoming visible. isDataFetched allows one fetchData per view, and onDestroyView clears
 * it so that a recreated view fetches again.
 */
package com.valnora.sunshine.actview.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * Calls fetchData once, the first time the fragment is shown with its view created.
 */
public abstract class LazyLoadFragment extends BaseFragment {
    private boolean isDataFetched;

    public abstract void fetchData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isHidden()) {
            lazyFetch();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lazyFetch();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDataFetched = false;
    }

    private void lazyFetch() {
        // The getView() check stops a fetch from onHiddenChanged while no view exists.
        if (!isDataFetched && getView() != null) {
            isDataFetched = true;
            fetchData();
        }
    }
}
