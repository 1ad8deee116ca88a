/*
 * Supplies the adapter library's LoadMoreView with this app's footer layout and the ids of its
 * loading, failed and no-more-data views. The library switches between them as the list's load
 * state changes.
 */
package com.valnora.sunshine.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Load-more footer for the app's lists: loading, failed and no-more-data rows.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // This layout must contain all three ids returned below.
        return com.valnora.sunshine.R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return com.valnora.sunshine.R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return com.valnora.sunshine.R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return com.valnora.sunshine.R.id.load_more_load_end_view;
    }
}
