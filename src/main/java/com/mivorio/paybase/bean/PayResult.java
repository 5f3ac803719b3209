/*
 * Event object: the code is fixed when the object is built, and the order is attached afterwards.
 * Readers must therefore allow a null order, for example with code 1.
 */
package com.mivorio.paybase.bean;

/**
 * What a pay screen posts on EventBus: 1 failed, 2 paid on a web page, 4 paid through Google
 * Play, 5 a web payment's order details before it is paid; the order when there is one.
 */
public class PayResult {
    private final int code;
    private OrderDTO order;

    public PayResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public OrderDTO getOrder() {
        return order;
    }

    public void setOrder(OrderDTO order) {
        this.order = order;
    }
}
