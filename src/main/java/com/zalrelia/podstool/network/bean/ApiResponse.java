/*
 * Holds the three fields of a server reply. Because d is typed Object, a caller casts or converts
 * it according to what the call returns.
 */
package com.zalrelia.podstool.network.bean;

/**
 * The app server's reply to every call: s tells success, m carries a message or a code, d the
 * data (a Boolean, an object or a list, as the call gives it).
 */
public class ApiResponse {
    private boolean s;
    private String m;
    private Object d;

    public boolean isS() {
        return s;
    }

    public String getM() {
        return m;
    }

    public Object getD() {
        return d;
    }

    @Override
    public String toString() {
        return "ApiResponse{s=" + s + ", m=" + m + ", d=" + d + "}";
    }
}
