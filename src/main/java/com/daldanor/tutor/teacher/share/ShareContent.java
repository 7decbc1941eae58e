/*
 * Holds one share's title, text and url; the title is a fixed preset string with no setter, while
 * text and url stay null until set.
 */
package com.daldanor.tutor.teacher.share;

public class ShareContent {
    private String title = "互联家教" ;
    private String text;
    private String url;



    public String getTitle() {
        return title;
    }

    public void setText(String text){
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
