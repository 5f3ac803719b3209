/*
 * Has setters only: its three fields are filled one at a time and have no getters.
 */
package com.zalrelia.podstool.network.bean;

/**
 * An order number sent on its own: p the device id, o the order, pt the product type.
 */
public class OrderRequest {
    private String p;
    private String o;
    private String pt;

    public void setP(String p) {
        this.p = p;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }
}
