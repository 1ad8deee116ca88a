/*
 * Declares a map callback carrying a RedPacketMapBean and a String msg, and a second callback that
 * carries only a String result.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.RedPacketMapBean;

public interface IRedPacketMapView extends IBaseView {

    void loadMapComplete(RedPacketMapBean mapBean, String msg);
    void loadRedPacketComplete(String result);
}
