/*
 * An immutable title and URL pair, Serializable so it fits in an Intent or Bundle.
 */
package com.zalrelia.podstool.bean;

import java.io.Serializable;

public class WebViewData implements Serializable {
    private final String title;
    private final String url;

    public WebViewData(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
