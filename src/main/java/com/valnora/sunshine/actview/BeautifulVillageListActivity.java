/*
 * Hosts the other-villages list of the beautiful village section as a single fragment in the
 * content frame.
 */
package com.valnora.sunshine.actview;

import android.os.Bundle;

import com.valnora.sunshine.R;
import com.valnora.sunshine.actview.fragment.OtherVillageFragment;
import com.valnora.sunshine.base.BaseActivity;

/**
 * 美丽乡村：其他村庄列表
 */
public class BeautifulVillageListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beautiful_village_list);
        setTitle("美丽乡村");
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new OtherVillageFragment())
                    .commit();
        }
    }
}
