package com.mivorio.paybase.bean;

/**
 * An order as stored (Gson JSON) and sent to the app server; type tells how it was paid.
 */
public class OrderDTO {
    private int type;

    public OrderDTO(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
