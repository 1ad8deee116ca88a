/*
 * Callbacks for a phone number list: the list bean, and the message after a delete request.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.ConvenientTelListBean;

public interface IConvenientTelListView extends IBaseView {
    void loadTelListComplete(ConvenientTelListBean data, String message);

    void loadDelComplete(String message);
}
