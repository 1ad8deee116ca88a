/*
 * Callbacks for signing: the sign info bean, and the signed bean returned after a sign request.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.SignBean;
import com.valnora.sunshine.bean.SignedBean;

public interface ISignView extends IBaseView {
    void loadInfoData(SignBean data, String msg);

    void loadSignedData(SignedBean data, String msg);
}
