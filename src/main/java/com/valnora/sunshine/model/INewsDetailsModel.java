/*
 * Declares a typed news-details load plus two actions, a comment submission and a like, all
 * sharing NewsDetailsLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.NewsDetailsBean;
import com.valnora.sunshine.loadListener.NewsDetailsLoadListener;

public interface INewsDetailsModel {
    void loadNewsDetailsData(final String tag, final NewsDetailsLoadListener<NewsDetailsBean> loadListener);

    /**
     * This method and loadZanData pass a raw listener, so neither declares a result type.
     */
    void loadSubmitPingData(final String tag, final NewsDetailsLoadListener loadListener);

    void loadZanData(final String tag, final NewsDetailsLoadListener loadListener);
}
