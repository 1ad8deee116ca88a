/*
 * A single message's title, content and creation time, as read-only strings.
 */
package com.valnora.sunshine.bean;

public class ApplicantEntityMsgDetailsBean {
    private String title;
    private String content;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
