/*
 * Carries no logic: each short field has a plain getter and setter, booleans read with is and the
 * rest with get. The defaults are false, null and 0, so a fresh object means no day has been
 * counted and no prompt is due.
 */
package com.zalrelia.podstool.view.grade.bean;

/**
 * The rate prompt's state, stored as JSON: s = day count reached, sd = show today, nsa = never ask
 * again, pd = last counted day, ud / ld = days counted with and without the unlock.
 */
public class GradeBean {
    private boolean s;
    private boolean sd;
    private boolean nsa;
    /**
     * A String rather than a number, and null until a day has been counted.
     */
    private String pd;
    private int ud;
    private int ld;

    public boolean isS() {
        return s;
    }

    public void setS(boolean s) {
        this.s = s;
    }

    public boolean isSd() {
        return sd;
    }

    public void setSd(boolean sd) {
        this.sd = sd;
    }

    public boolean isNsa() {
        return nsa;
    }

    public void setNsa(boolean nsa) {
        this.nsa = nsa;
    }

    public String getPd() {
        return pd;
    }

    public void setPd(String pd) {
        this.pd = pd;
    }

    public int getUd() {
        return ud;
    }

    public void setUd(int ud) {
        this.ud = ud;
    }

    public int getLd() {
        return ld;
    }

    public void setLd(int ld) {
        this.ld = ld;
    }
}
