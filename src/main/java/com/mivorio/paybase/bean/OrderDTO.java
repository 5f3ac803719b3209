/*
 * Order record whose payment type is fixed in the constructor. The other fields are set one by
 * one, and only the type can be read back. Field names are the JSON keys, so renaming one changes
 * the stored and sent format.
 */
package com.mivorio.paybase.bean;

/**
 * An order as stored (Gson JSON) and sent to the app server; type tells how it was paid.
 */
public class OrderDTO {
    private int type;
    private float money;
    private String orderNo;
    private String outTradeNo;
    private String channel;

    public OrderDTO(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
