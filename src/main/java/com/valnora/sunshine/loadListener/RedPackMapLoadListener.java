/*
 * Callbacks for map data and for a red packet action: the map returns a bean with a message, the
 * red packet only a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.RedPacketMapBean;

public interface RedPackMapLoadListener<T> extends BaseLoadListener {


    // 加载地图数据
    void loadSuccessMapData(RedPacketMapBean loadData, String msg);

    void loadSuccessRedPacket(String msg);
}
