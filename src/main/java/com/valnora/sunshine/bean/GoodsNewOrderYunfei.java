/*
 * Plain holder that ties a goods ID, a price and a yun value to a TextView. Unlike most beans
 * here, it does not extend BaseResData.
 */
package com.valnora.sunshine.bean;

import android.widget.TextView;

/**商品新建订单--选择运费
 */
public class GoodsNewOrderYunfei {

    private String goods_id;
    /**
     * The setter stores the TextView reference itself, so later changes made through getTv act on
     * that same view.
     */
    private TextView tv;
    private String price;
    private String yun;
    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public TextView getTv() {
        return tv;
    }

    public void setTv(TextView tv) {
        this.tv = tv;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getYun() {
        return yun;
    }

    public void setYun(String yun) {
        this.yun = yun;
    }
}
