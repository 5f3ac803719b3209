/*
 * An immutable, Serializable holder, so the three strings travel as one Intent extra. The
 * constructor checks nothing, so any of them may be null.
 */
package com.zalrelia.podstool.bean;

import java.io.Serializable;

/**
 * What SetTextActivity opens with ("set_text_init"): its title, the text to edit and the hint.
 */
public class SetTextBean implements Serializable {
    private final String title;
    private final String text;
    private final String hint;

    public SetTextBean(String title, String text, String hint) {
        this.title = title;
        this.text = text;
        this.hint = hint;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }
}
