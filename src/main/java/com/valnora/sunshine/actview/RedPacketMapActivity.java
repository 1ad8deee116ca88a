/*
 * Shows a Baidu map centred on a chosen place and, below it, the red packets the server lists for
 * that place. The place is held in string fields: the address, coordinates, province, city and
 * district names, adcode and type. These start at a fixed default, are sent to the place picker
 * and are replaced by its result. loadMap recentres the map, sets the location marker and requests
 * the list, and loadMapComplete fills the adapter. Tapping an item stores its post_id and claims
 * the packet; on success the post details open and the list reloads. The MapView is kept in step
 * with the activity's resume, pause and destroy.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.RedPacketMapBean;
import com.valnora.sunshine.http.HttpException;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.view.IRedPacketMapView;
import com.valnora.sunshine.viewmodel.RedPacketMapVM;

/**
 * 红包地图：选定位置附近能领的红包，点一个领取后进入帖子详情（倒计时后才能返回）
 */
public class RedPacketMapActivity extends BaseActivity implements IRedPacketMapView {
    private static final int SELECT_PLACE_REQUEST = 0x12;
    MapView mMapView;
    BaiduMap mBaiduMap;
    TextView tv_select_city, tv_nodata;
    RecyclerView recyclerView;
    BaseQuickAdapter<RedPacketMapBean.ListData, BaseViewHolder> adapter;
    RedPacketMapVM mVm;
    /**
     * Default place used until the picker returns one. The coordinates are kept as strings and
     * parsed only in loadMap.
     */
    String addr = "浙江省杭州市西湖区", lat = "30.2595", lng = "120.1302";
    String sheng_name = "浙江省", shi_name = "杭州市", qu_name = "西湖区", adcode = "330106";
    /**
     * Sent to the picker and replaced by its back_type, but not part of the map request.
     */
    String type = "0";
    /**
     * Set when an item is tapped and read by loadRedPacketComplete, so it names the last tapped
     * packet when the claim result arrives.
     */
    String post_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_map);
        setTitle("红包地图");
        // Uses mBaiduMap, tv_select_city and mVm, so initView and initData must already have set
        // them.
        loadMap();
    }

    @Override
    protected void initView() {
        super.initView();
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // Lets the marker given through setMyLocationData in loadMap appear on the map.
        mBaiduMap.setMyLocationEnabled(true);
        tv_select_city = findViewById(R.id.tv_select_city);
        tv_select_city.setOnClickListener(this);
        tv_nodata = findViewById(R.id.tv_nodata);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        mVm = new RedPacketMapVM(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<RedPacketMapBean.ListData, BaseViewHolder>(R.layout.item_redpacket_map) {
            @Override
            protected void convert(BaseViewHolder helper, RedPacketMapBean.ListData item) {
                Glide.with(mContext).load(item.getFace()).crossFade().error(R.drawable.icon_error_img)
                        .into((ImageView) helper.getView(R.id.iv_header));
                helper.setText(R.id.tv_name, item.getNickname() + "的福利");
                helper.setText(R.id.tv_des, item.getDetails() + "  " + item.getJuli());
                helper.setText(R.id.tv_money, item.getMoney() + "元");
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the claim request because the success callback receives only a
                // message.
                post_id = ((RedPacketMapBean.ListData) adapter.getData().get(position)).getPost_id();
                try {
                    mVm.getRedPacket(user_id, post_id);
                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void loadMap() {
        tv_select_city.setText(addr);
        // Parses the string coordinates; a picker result without a numeric back_lat or back_lng
        // makes Double.valueOf throw here.
        LatLng ll = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        // Centres the map on the place at zoom level 14.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 14));
        mBaiduMap.setMyLocationData(new MyLocationData.Builder().latitude(ll.latitude).longitude(ll.longitude).build());
        try {
            // Longitude is passed before latitude in this request.
            mVm.getMapData(user_id, lng, lat, sheng_name, shi_name, qu_name, adcode);
        } catch (HttpException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select_city) {
            Intent intent = new Intent(this, RedPacketMapLocationActivity.class);
            intent.putExtra("addr", addr);
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            // The current names go to the picker under the same back_ keys it uses for its result.
            intent.putExtra("back_prive_name", sheng_name);
            intent.putExtra("back_city_name", shi_name);
            intent.putExtra("back_area_name", qu_name);
            intent.putExtra("type", type);
            startActivityForResult(intent, SELECT_PLACE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PLACE_REQUEST && resultCode == RESULT_OK && data != null) {
            addr = data.getStringExtra("back_addr");
            lat = data.getStringExtra("back_lat");
            lng = data.getStringExtra("back_lng");
            // Every field is overwritten from the result, and an extra that is missing becomes
            // null.
            type = data.getStringExtra("back_type");
            sheng_name = data.getStringExtra("back_prive_name");
            shi_name = data.getStringExtra("back_city_name");
            qu_name = data.getStringExtra("back_area_name");
            // adcode is only read from the result; it is never sent to the picker.
            adcode = data.getStringExtra("back_adcode");
            loadMap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to get the activity's resume, pause and destroy events forwarded to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void loadMapComplete(RedPacketMapBean data, String msg) {
        adapter.setNewData(data.getList());
        // The empty hint covers both a null list and an empty one.
        tv_nodata.setVisibility(data.getList() == null || data.getList().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadRedPacketComplete(String msg) {
        ToastUtils.show(mContext, msg);
        Intent intent = new Intent(mContext, PostDetailsActivity.class);
        intent.putExtra("post_id", post_id);
        intent.putExtra("isFirstIn", true);
        startActivity(intent);
        // Reloads the list after a successful claim, while the details screen opens on top.
        loadMap();
    }
}
