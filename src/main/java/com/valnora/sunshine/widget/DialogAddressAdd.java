/*
 * A dialog for picking a province, city and area from an AddressBean, shown in three single-choice
 * lists. The three selected indexes are the shared state. Clicking a list updates its index and
 * resets the lists below it to 0, then refresh rebuilds all three adapters from those indexes.
 * Confirming reads the picked entries by the same indexes and passes their names, ids and the
 * area's lng and lat to the listener.
 */
package com.valnora.sunshine.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省市区：三列依次选择，默认各列第一项
 */
public class DialogAddressAdd extends Dialog implements View.OnClickListener {
    private OnItemButtonClick mOnItemButtonClick;
    private ListView lv_province, lv_city, lv_area;
    private AddressBean data;
    /**
     * Indexes into the province list, that province's city list and that city's area list. They
     * start at 0 and are reset by setData.
     */
    private int province, city, area;

    public DialogAddressAdd(Context context) {
        super(context);
        setContentView(R.layout.dialog_address_add);
        lv_province = (ListView) findViewById(R.id.lv_province);
        lv_city = (ListView) findViewById(R.id.lv_city);
        lv_area = (ListView) findViewById(R.id.lv_area);
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new province resets city and area to 0. The old indexes could be past the end
                // of the new province's shorter lists.
                province = position;
                city = 0;
                area = 0;
                refresh();
            }
        });
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Changing city keeps the province but resets the area to 0 for the same reason.
                city = position;
                area = 0;
                refresh();
            }
        });
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                area = position;
                refresh();
            }
        });
        findViewById(R.id.tv_no).setOnClickListener(this);
        findViewById(R.id.tv_yes).setOnClickListener(this);
    }

    /**
     * Resets every index to 0, so the first province, city and area are preselected.
     */
    public void setData(AddressBean data) {
        this.data = data;
        province = 0;
        city = 0;
        area = 0;
        refresh();
    }

    /**
     * Rebuilds all three lists from scratch. With no data or no provinces, all three stay empty.
     */
    private void refresh() {
        List<String> provinces = new ArrayList<>();
        List<String> cities = new ArrayList<>();
        List<String> areas = new ArrayList<>();
        if (data != null && data.getProvince() != null) {
            for (AddressBean.ProvinceData p : data.getProvince()) {
                provinces.add(p.getName());
            }
            // Reads the current province's cities and the current city's areas by index. Each
            // province must have at least one city, and each city at least one area, because index
            // 0 is read by default.
            for (AddressBean.CityData c : data.getProvince().get(province).getCity()) {
                cities.add(c.getName());
            }
            for (AddressBean.AreaData a : data.getProvince().get(province).getCity().get(city).getArea()) {
                areas.add(a.getName());
            }
        }
        show(lv_province, provinces, province);
        show(lv_city, cities, city);
        show(lv_area, areas, area);
    }

    private void show(ListView listView, List<String> names, int checked) {
        // A new adapter is set on every refresh. The checked row is set again afterwards.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Skipped for an empty list, where there is no row to check.
        if (!names.isEmpty()) {
            listView.setItemChecked(checked, true);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, neither button does anything. This method does not dismiss the
        // dialog either.
        if (mOnItemButtonClick == null) {
            return;
        }
        if (v.getId() == R.id.tv_yes) {
            // Confirming before data is set does nothing.
            if (data == null || data.getProvince() == null) {
                return;
            }
            AddressBean.ProvinceData p = data.getProvince().get(province);
            AddressBean.CityData c = p.getCity().get(city);
            AddressBean.AreaData a = c.getArea().get(area);
            mOnItemButtonClick.onButtonClickYes(v, p.getName(), c.getName(), a.getName(),
                    p.getId(), c.getId(), a.getId(), a.getLng(), a.getLat());
        } else {
            // Any other registered click is tv_no.
            mOnItemButtonClick.onButtonClickNo(v);
        }
    }

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    public interface OnItemButtonClick {
        void onButtonClickYes(View v, String prive, String city, String area, String prive_id,
                              String city_id, String area_id, String longitude, String latitude);

        void onButtonClickNo(View v);
    }
}
