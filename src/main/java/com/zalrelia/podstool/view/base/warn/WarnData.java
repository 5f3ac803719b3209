/*
 * Serializable so it can travel in an Intent extra. Each of the four texts is a plain getter and
 * setter pair, and a text that is never set stays null.
 */
package com.zalrelia.podstool.view.base.warn;

import java.io.Serializable;

/**
 * The texts of one warning dialog; a text left null keeps the layout's own.
 */
public class WarnData implements Serializable {
    private String title;
    private String content;
    private String confirmText;
    /**
     * The labels of the two buttons. WarnActivity applies each one to its button only when it is
     * non-null.
     */
    private String cancelText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }
}
