/*
 * Shows a village station person's name, village and phone number. The confirm button passes that
 * phone number to a listener.
 */
package com.valnora.sunshine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.bean.CunStationBean;

/**
 * 本村驻站人：姓名、村庄、电话，可拨打电话
 */
public class DialogCunStation extends Dialog {
    private TextView tv_name, tv_cun_name, tv_phone;
    private CunStationBean data;
    private onClickInterface mClickInterface;

    public DialogCunStation(Context context) {
        super(context);
    }

    /**
     * The layout and text views are created here, not in the constructor. Dialog runs onCreate
     * when it is first shown or created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cun_station);
        tv_name = findViewById(R.id.tv_name);
        tv_cun_name = findViewById(R.id.tv_cun_name);
        tv_phone = findViewById(R.id.tv_phone);
        findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until both a listener and data are set. The phone number is taken
                // from the bean, not from the text view.
                if (mClickInterface != null && data != null) {
                    mClickInterface.clickYes(data.getInfo().getPhone());
                }
            }
        });
    }

    /**
     * Needs onCreate to have run first, or the text views are still null. The bean's info must
     * also be non-null.
     */
    public void setData(CunStationBean data) {
        this.data = data;
        tv_name.setText(data.getInfo().getName());
        tv_cun_name.setText(data.getInfo().getCun_name());
        tv_phone.setText(data.getInfo().getPhone());
    }

    public void setOnClickInterface(onClickInterface clickInterface) {
        mClickInterface = clickInterface;
    }

    public interface onClickInterface {
        void clickYes(String tel);
    }
}
