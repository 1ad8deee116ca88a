/*
 * Callbacks for publishing a village character entry: the QiNiuBean upload token, and the message
 * after publishing.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.QiNiuBean;

public interface IVillageCharacterReleaseView extends IBaseView {
    void loadQiNiuTokenComplete(QiNiuBean data, String message);

    void loadVillageCharacterReleaseComplete(String message);
}
