/*
 * Members of one group, each a nickname and avatar, plus need as a separate string. need is not
 * derived from the list size here.
 */
package com.valnora.sunshine.bean;

import java.util.List;

/**
 * 一个团的成员头像
 */
public class GroupBuyingGoodsDetailsFaceListBean {
    private String need;
    private List<ListData> list;

    public String getNeed() {
        return need;
    }

    public List<ListData> getList() {
        return list;
    }

    public static class ListData {
        private String nickname;
        private String face;

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }
    }
}
