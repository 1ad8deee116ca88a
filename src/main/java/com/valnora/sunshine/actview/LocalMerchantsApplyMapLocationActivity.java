/*
 * Lets the user fix a shop location on a Baidu map and choose a province, city and area, then
 * returns the address, coordinates and region ids. The starting address and coordinates come from
 * the "addr", "lat" and "lng" intent extras. Whenever the map stops moving, its centre is
 * reverse-geocoded, and the address label and the back_* fields are updated. onCreate parses the
 * region list from the ffz_city.json asset. The handler then sets isLoaded, and only after that
 * does the city selector open its dialog. "Done" needs a province id from that dialog, and then
 * goBack finishes with code 1005.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.bean.AddressBean;
import com.valnora.sunshine.utils.JSONUtil;
import com.valnora.sunshine.utils.ToastUtils;
import com.valnora.sunshine.widget.DialogAddressAdd;

public class LocalMerchantsApplyMapLocationActivity extends BaseActivity implements View.OnClickListener {
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Created and started at most once, by an MSG_LOAD_DATA message.
     */
    private Thread thread;
    /**
     * Gates selectAddress. It becomes true only when the handler processes MSG_LOAD_SUCCESS.
     */
    private boolean isLoaded = false;
    DialogAddressAdd dialogAddressAddNew;
    private AddressBean addressBean;
    private TextView tv_select_city, tv_addrs;
    /**
     * The back_* values are what goBack returns. They start as the intent values and are replaced
     * by each non-empty reverse-geocode result.
     */
    private String back_addr;
    private String back_lat;
    private String back_lng;
    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    GeoCoder geoCoder;
    private String lat;
    private String lng;
    private String addr;
    /**
     * Region ids from the address dialog. str_prive must be non-empty before "done" finishes the
     * screen.
     */
    String str_prive, str_city, str_area;
    @Override
    protected void initView() {
        super.initView();
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // Enables the my-location layer so that each setMyLocationData call moves the marker to
        // the chosen point.
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // geoCoder is created in initData, so this relies on initData having run before
                // the first pan or zoom finishes.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
            }
        });
        tv_select_city = findViewById(R.id.tv_select_city);
        tv_select_city.setOnClickListener(this);
        tv_addrs = findViewById(R.id.tv_addrs);
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText("完成");
        mHeadRightText.setOnClickListener(this);
    }

    private void setMapCenter(String mlat, String mlng) {
        // mlat and mlng must be decimal strings, because Double.valueOf throws on null or
        // non-numeric text.
        LatLng cenpt = new LatLng(Double.valueOf(mlat), Double.valueOf(mlng));
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 18 is closer than the level 16 used after a region is picked from the dialog.
        builder.zoom(18.0f);
        builder.target(cenpt);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    protected void initData() {
        super.initData();
        this.addr = getIntent().getStringExtra("addr");
        this.lat = getIntent().getStringExtra("lat");
        this.lng = getIntent().getStringExtra("lng");
        // The back_* fields are seeded here, so finishing without moving the map returns the
        // incoming values.
        back_addr = this.addr;
        back_lat = this.lat;
        back_lng = this.lng;
        tv_addrs.setText(this.addr);
        // The "lat" and "lng" extras must be present and numeric, both here and in the location
        // data below.
        setMapCenter(this.lat, this.lng);
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(Double.valueOf(this.lat))
                .longitude(Double.valueOf(this.lng))
                .build();
        mBaiduMap.setMyLocationData(locData);
        // Hide the map's logo / zoom overlay child
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        // Shared by the map-status listener and selectAddress, and released in onDestroy.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                String addr = reverseGeoCodeResult.getAddress();
                // An empty address leaves all fields as they were and only shows a toast.
                if (!TextUtils.isEmpty(addr)) {
                    LatLng cenpt = reverseGeoCodeResult.getLocation();
                    MyLocationData locData = new MyLocationData.Builder()
                            .latitude(cenpt.latitude)
                            .longitude(cenpt.longitude)
                            .build();
                    mBaiduMap.setMyLocationData(locData);
                    // The coordinates come from the geocoder's result location, not from the
                    // request, and are stored as strings for goBack.
                    lat = String.valueOf(cenpt.latitude);
                    lng = String.valueOf(cenpt.longitude);
                    back_addr = addr;
                    back_lat = lat;
                    back_lng = lng;
                    tv_addrs.setText(back_addr);
                } else {
                    ToastUtils.show(mContext, "获取地址失败，请重新获取");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // Releases the geocoder, and clears queued handler messages so none run after destruction.
        geoCoder.destroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void goBack() {
        Intent intent = new Intent();
        intent.putExtra("back_str", back_addr);
        intent.putExtra("back_lat", back_lat);
        intent.putExtra("back_lng", back_lng);
        intent.putExtra("back_sheng_id", str_prive);
        intent.putExtra("back_city_id", str_city);
        intent.putExtra("back_area_id", str_area);
        // The caller receives the six extras above under result code 1005.
        setResult(1005, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_merchants_apply_map_location);
        setTitle("选择位置");
        // The asset is read and parsed synchronously on the main thread before the screen is
        // shown.
        String JsonData = new JSONUtil().getJson(this, "ffz_city.json");
        addressBean = parseData(JsonData);
        // The main-thread handler processes this message after onCreate returns, and that is when
        // isLoaded becomes true.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_right:
                // str_prive is set only by the dialog's confirm button, so a region must be chosen
                // before finishing.
                if (TextUtils.isEmpty(str_prive)) {
                    ToastUtils.show(mContext, "请选择区域");
                } else {
                    goBack();
                }
                break;
            case R.id.tv_select_city:
                if (isLoaded) {
                    selectAddress();
                } else {
                    ToastUtils.show(mContext, "读取数据中，请稍等!");
                }
                break;
        }
    }

    private void selectAddress() {
        // A new dialog is created for each tap, and the region data is given to it after show().
        dialogAddressAddNew = new DialogAddressAdd(mContext);
        dialogAddressAddNew.show();
        dialogAddressAddNew.setData(addressBean);
        dialogAddressAddNew.setOnItemButtonClick(new DialogAddressAdd.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View v, String shen, String city, String area, String shen_id, String city_id, String area_id, String lng, String lat) {
                dialogAddressAddNew.dismiss();
                // The label concatenates the three names, for example "A" + "B" + "C" gives "ABC".
                tv_select_city.setText(shen + city + area);
                str_prive = shen_id;
                str_city = city_id;
                str_area = area_id;
                LatLng llg = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                // Jumps to zoom 18 and then animates to zoom 16. The final reverse geocode
                // refreshes the address for the picked point.
                setMapCenter(lat, lng);
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(llg, 16);
                mBaiduMap.animateMapStatus(u);
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(llg));
            }

            @Override
            public void onButtonClickNo(View v) {
                dialogAddressAddNew.dismiss();
            }
        });
    }

    /**
     * Returns null on malformed JSON, after posting MSG_LOAD_FAILED.
     */
    public AddressBean parseData(String result) {
        Gson gson = new Gson();
        AddressBean entity = null;
        try {
            entity = gson.fromJson(result, AddressBean.class);
        } catch (JsonSyntaxException e) {
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Constructed during activity creation, so it is bound to the main looper. Only MSG_LOAD_DATA
     * and MSG_LOAD_SUCCESS have cases, and other values are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };
}
