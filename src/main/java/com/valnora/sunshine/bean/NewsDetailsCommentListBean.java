/*
 * Wraps a page of comments. Its items reuse NewsDetailsBean.CommentListBean, so each entry has the
 * same fields as a comment in a news detail.
 */
package com.valnora.sunshine.bean;

import com.valnora.sunshine.base.BaseResData;

import java.util.List;

public class NewsDetailsCommentListBean extends BaseResData {
    public List<NewsDetailsBean.CommentListBean> list;

    public List<NewsDetailsBean.CommentListBean> getList() {
        return list;
    }

    public void setList(List<NewsDetailsBean.CommentListBean> list) {
        this.list = list;
    }
}
