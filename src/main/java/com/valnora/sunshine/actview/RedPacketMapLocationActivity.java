/*
 * Lets the user pick a map location and a range type, then returns both to the calling screen.
 * initData reads the starting coordinates, address, region names and type from the Intent, centres
 * a Baidu map there and sets up a GeoCoder. Each time the map stops moving, or a city is chosen in
 * the picker dialog, a reverse-geocode request runs; a non-empty result updates the back_* fields
 * and, for type "0", redraws a circle around the point. The four type buttons rewrite the type and
 * restyle through changeView. The confirm button, or a "yes" in the exit dialog, sends the back_*
 * values, type and region names back through setResult. initView must run before initData, because
 * changeView uses the buttons that initView finds.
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
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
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
import com.valnora.sunshine.widget.MyDialogTwo;

public class RedPacketMapLocationActivity extends BaseActivity implements View.OnClickListener {
    private BaiduMap mBaiduMap;
    private MapView mMapView = null;
    /**
     * Circle radius passed to CircleOptions.radius, which the Baidu SDK takes in metres.
     */
    int mRadius = 1000;
    /**
     * Options of the drawn circle, or null when none is drawn; drawCircle(true) only adds an
     * overlay while this is null, so it guards against stacking duplicate circles.
     */
    OverlayOptions ooCircle = null;
    /**
     * Range code from the Intent; changeView knows only "0", "4", "3" and "1", and only "0" draws
     * the circle. It must not be null, since changeView and the geocode callback call type.equals.
     */
    String type = "1";
    /**
     * Current centre as decimal strings; they start as the Intent values and are replaced by each
     * successful reverse geocode.
     */
    private String lat, lng;
    private String addr;
    /**
     * Values returned to the caller by goBack; they equal the Intent input until a reverse geocode
     * with a non-empty address replaces them.
     */
    private String back_lat, back_lng;
    private String back_addr;
    /**
     * Stays null until the first successful reverse geocode, so goBack may return a null
     * "back_adcode".
     */
    private String back_adcode;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private AddressBean addressBean;

    /**
     * Gates the city picker in onClick; set only by the MSG_LOAD_SUCCESS message.
     */
    private boolean isLoaded = false;
    private Thread thread;
    private TextView tv_select_city;
    private TextView tv_sure;
    private TextView tv_select_1;
    private TextView tv_select_2;
    private TextView tv_select_3;
    private TextView tv_select_4;
    /**
     * Created during construction on the main thread, so it handles messages on the main looper;
     * the load messages below only flip flags or start a thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check means repeated MSG_LOAD_DATA messages start at most one
                    // thread per activity.
                    if (thread == null) {//如果已创建就不再重新创建子线程了  
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // Handled on a later main-loop pass than the send in onCreate, so the picker
                    // opens only after onCreate has returned.
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    break;

            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // Only the "finish" callback does work, so a drag or zoom triggers one reverse geocode
        // once the map settles, not one per frame.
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
                // geoCoder is assigned in initData; this callback relies on initData having run
                // before the map first reports a finished change.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
            }
        });
        tv_select_city = (TextView) findViewById(R.id.tv_select_city);
        tv_select_city.setOnClickListener(this);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        tv_select_1 = (TextView) findViewById(R.id.tv_select_1);
        tv_select_1.setOnClickListener(this);

        tv_select_2 = (TextView) findViewById(R.id.tv_select_2);
        tv_select_2.setOnClickListener(this);

        tv_select_3 = (TextView) findViewById(R.id.tv_select_3);
        tv_select_3.setOnClickListener(this);

        tv_select_4 = (TextView) findViewById(R.id.tv_select_4);
        tv_select_4.setOnClickListener(this);
    }

    /**
     * Both strings must parse as doubles, or Double.valueOf throws. The zoom is fixed at 18 here;
     * the callers then animate to zoom 16, which becomes the final level.
     */
    private void setMapCenter(String mlat, String mlng) {
        LatLng cenpt = new LatLng(Double.valueOf(mlat), Double.valueOf(mlng));
        //定义地图状态
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(18.0f);
        builder.target(cenpt);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    String str_prive, str_city, str_area;

    @Override
    protected void initData() {
        super.initData();
        addr = getIntent().getStringExtra("addr");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        // Region names are passed back unchanged by goBack unless the city picker replaces them.
        str_prive = getIntent().getStringExtra("back_prive_name");
        str_city = getIntent().getStringExtra("back_city_name");
        str_area = getIntent().getStringExtra("back_area_name");
        type = getIntent().getStringExtra("type");
        back_addr = addr;
        back_lat = lat;
        back_lng = lng;
        // lat and lng must be present and numeric; a null or non-numeric extra throws during
        // parsing here and below.
        setMapCenter(back_lat, back_lng);
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(Double.valueOf(lat))
                .longitude(Double.valueOf(lng)).build();
        mBaiduMap.setMyLocationData(locData);
        // Hides the map view's second child only when it is an ImageView or ZoomControls; any
        // other child type is left as it is.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        // ll holds the circle centre; it must be set before changeView, whose drawCircle(true) for
        // type "0" centres the first circle on it.
        ll = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(ll, 16);
        mBaiduMap.animateMapStatus(u);
        // Applies the button styles and circle that match the type received in the Intent.
        changeView();
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                String addr = reverseGeoCodeResult.getAddress();
                // An empty address counts as a failure: every stored value keeps its earlier
                // content and only a toast is shown.
                if (!TextUtils.isEmpty(addr)) {
                    // String concatenation turns the int adcode into text for the result Intent.
                    back_adcode = "" + reverseGeoCodeResult.getAdcode();
                    LatLng cenpt = reverseGeoCodeResult.getLocation();
                    MyLocationData locData = new MyLocationData.Builder()
                            .latitude(cenpt.latitude)
                            .longitude(cenpt.longitude).build();
                    mBaiduMap.setMyLocationData(locData);
                    lat = String.valueOf(cenpt.latitude);
                    lng = String.valueOf(cenpt.longitude);
                    ll = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                    // For the circle type the map is cleared and a new circle is drawn on the
                    // geocoded point, so the circle follows the map centre. ooCircle becomes
                    // non-null, so a later drawCircle(true) adds nothing more.
                    if (type.equals("0")) {
                        mBaiduMap.clear();
                        ooCircle = new CircleOptions().fillColor(0x384d73b3)
                                .center(ll).stroke(new Stroke(3, 0x784d73b3))
                                .radius(mRadius);
                        mBaiduMap.addOverlay(ooCircle);
                    }
                    back_addr = addr;
                    back_lat = lat;
                    back_lng = lng;
                } else {
                    ToastUtils.show(mContext, "获取地址失败，请重新获取");
                }
            }
        });


    }

    LatLng ll;

    /**
     * With true it adds one circle around ll unless one is already recorded; with false it forgets
     * the circle and clears every overlay from the map.
     */
    private void drawCircle(boolean isShow) {
        if (isShow) {
            if (ooCircle == null) {
                ooCircle = new CircleOptions().fillColor(0x384d73b3)
                        .center(ll).stroke(new Stroke(3, 0x784d73b3))
                        .radius(mRadius);
                mBaiduMap.addOverlay(ooCircle);
            }
        } else {
            ooCircle = null;
            mBaiduMap.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 维护地图生命周期
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 维护地图生命周期
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mMapView.onDestroy();
        // The GeoCoder created in initData is released here with the map.
        geoCoder.destroy();
        if (mHandler != null) {

            // A null token removes every pending message and callback, so no queued load message
            // arrives after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onBackPressed() {
        final MyDialogTwo myDialog = new MyDialogTwo(mContext, "", "范围已修改，是否提交？");
        myDialog.show();
        myDialog.setBtnText("取消", "确定");
        myDialog.setOnClickInterface(new MyDialogTwo.onClickInterface() {
            @Override
            public void clickNo() {
                myDialog.dismiss();
                finish();
            }

            @Override
            public void clickYes() {
                myDialog.dismiss();
                goBack();
            }
        });
    }

    private void goBack() {
        Intent intent = new Intent();
        intent.putExtra("back_addr", back_addr);
        intent.putExtra("back_lat", back_lat);
        intent.putExtra("back_lng", back_lng);
        intent.putExtra("back_type", type);
        intent.putExtra("back_prive_name", str_prive);
        intent.putExtra("back_city_name", str_city);
        intent.putExtra("back_area_name", str_area);
        // Extras that were never set arrive as null strings in the caller.
        intent.putExtra("back_adcode", back_adcode);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);
        setTitle("选择位置");
        // The city data is read and parsed on the main thread before the success flag is queued;
        // addressBean is null if Gson rejects the JSON.
        String JsonData = new JSONUtil().getJson(this, "ffz_city.json");//获取json文件数据
        addressBean = parseData(JsonData);
        // Queued after parseData returns, whatever parseData returned.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    @Override
    public void onHeadLeftButtonClick(View v) {
        // Same exit dialog as onBackPressed, so the header back button and the system back key act
        // alike.
        final MyDialogTwo myDialog = new MyDialogTwo(mContext, "", "范围已修改，是否提交？");
        myDialog.show();
        myDialog.setBtnText("取消", "确定");
        myDialog.setOnClickInterface(new MyDialogTwo.onClickInterface() {
            @Override
            public void clickNo() {
                myDialog.dismiss();
                finish();
            }

            @Override
            public void clickYes() {
                myDialog.dismiss();
                goBack();
            }
        });
    }

    /**
     * Resets all four buttons to the unselected style, then marks the one for type. Example: type
     * "3" maps to type_num 2, so the third button turns red and drawCircle(false) clears the map.
     * An unknown type leaves type_num at -1, every button unselected and the overlays untouched.
     */
    private void changeView() {
        tv_select_1.setTextColor(getResources().getColor(R.color.color_gray_333));
        tv_select_1.setBackgroundResource(R.drawable.bg_circle_shape_white_gray_line_15);
        tv_select_2.setTextColor(getResources().getColor(R.color.color_gray_333));
        tv_select_2.setBackgroundResource(R.drawable.bg_circle_shape_white_gray_line_15);
        tv_select_3.setTextColor(getResources().getColor(R.color.color_gray_333));
        tv_select_3.setBackgroundResource(R.drawable.bg_circle_shape_white_gray_line_15);
        tv_select_4.setTextColor(getResources().getColor(R.color.color_gray_333));
        tv_select_4.setBackgroundResource(R.drawable.bg_circle_shape_white_gray_line_15);
        int type_num = -1;
        if (type.equals("0")) {
            type_num = 0;
        } else if (type.equals("4")) {
            type_num = 1;
        } else if (type.equals("3")) {
            type_num = 2;
        } else if (type.equals("1")) {
            type_num = 3;
        }
        switch (type_num) {
            case 0:
                tv_select_1.setTextColor(getResources().getColor(R.color.color_white));
                tv_select_1.setBackgroundResource(R.drawable.bg_circle_shape_red);
                drawCircle(true);
                break;
            case 1:
                tv_select_2.setTextColor(getResources().getColor(R.color.color_white));
                tv_select_2.setBackgroundResource(R.drawable.bg_circle_shape_red);
                drawCircle(false);
                break;
            case 2:
                tv_select_3.setTextColor(getResources().getColor(R.color.color_white));
                tv_select_3.setBackgroundResource(R.drawable.bg_circle_shape_red);
                drawCircle(false);
                break;
            case 3:
                tv_select_4.setTextColor(getResources().getColor(R.color.color_white));
                tv_select_4.setBackgroundResource(R.drawable.bg_circle_shape_red);
                drawCircle(false);
                break;
        }

    }


    GeoCoder geoCoder;

    @Override
    public void onClick(View view) {
        // Switching type only restyles and redraws; the back_* values stay until the next reverse
        // geocode or confirm.
        switch (view.getId()) {
            case R.id.tv_select_city:
                // Before MSG_LOAD_SUCCESS has been handled, only a "please wait" toast appears.
                if (isLoaded) {
                    selectAddress();
                } else {
                    ToastUtils.show(mContext, "读取数据中，请稍等!");
                }
                break;
            case R.id.tv_sure:
                // Returns the current values at once, without the confirmation dialog used on
                // exit.
                goBack();
                break;
            case R.id.tv_select_1:
                type = "0";
                changeView();
                break;
            case R.id.tv_select_2:
                type = "4";
                changeView();
                break;
            case R.id.tv_select_3:
                type = "3";
                changeView();
                break;
            case R.id.tv_select_4:
                type = "1";
                changeView();
                break;
        }
    }

    DialogAddressAdd dialogAddressAddNew;
    private void selectAddress() {
        // A new dialog is built on each tap; the field keeps only the newest, which the callbacks
        // below dismiss.
        dialogAddressAddNew = new DialogAddressAdd(mContext);
        dialogAddressAddNew.show();
        dialogAddressAddNew.setData(addressBean);
        dialogAddressAddNew.setOnItemButtonClick(new DialogAddressAdd.OnItemButtonClick() {
            @Override
            public void onButtonClickYes(View v, String prive, String city, String area,
                                         String prive_id, String city_id, String area_id,String longitude, String latitude) {
                dialogAddressAddNew.dismiss();
                // The label shows the three names joined with no separator, e.g. "A" + "B" + "C"
                // gives "ABC".
                tv_select_city.setText(prive + city + area);
                str_prive = prive;
                str_city = city;
                str_area = area;


                // Note the argument order: LatLng takes latitude first, while the dialog callback
                // passes longitude before latitude.
                LatLng llg = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));

                setMapCenter(latitude, longitude);
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(llg, 16);
                mBaiduMap.animateMapStatus(u);
                // Reverse geocoding the chosen point is what updates back_addr, back_lat, back_lng
                // and back_adcode; the recentring alone also ends in a map-status finish that
                // requests one more.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(llg));
            }

            @Override
            public void onButtonClickNo(View v) {
                dialogAddressAddNew.dismiss();
            }
        });
    }

    /**
     * Returns the parsed bean, or null after queuing MSG_LOAD_FAILED and printing the stack trace
     * when Gson throws JsonSyntaxException.
     */
    public AddressBean parseData(String result) {//Gson 解析
        AddressBean dataInfo = null;
        Gson gson = new Gson();
        try {
            dataInfo = gson.fromJson(result, AddressBean.class);
        } catch (JsonSyntaxException e) {
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
            e.printStackTrace();
        }

        return dataInfo;
    }

}
