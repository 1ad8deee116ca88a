/*
 * Declares a typed red-packet map load and a red-packet action that share RedPackMapLoadListener.
 */
package com.valnora.sunshine.model;

import com.valnora.sunshine.bean.RedPacketMapBean;
import com.valnora.sunshine.loadListener.RedPackMapLoadListener;

public interface IRedPacketMapModel {
    void loadMapData(final String tag, final RedPackMapLoadListener<RedPacketMapBean> loadListener);

    /**
     * The listener is raw here, so no result type is declared.
     */
    void loadRedPacketData(final String tag, final RedPackMapLoadListener loadListener);
}
