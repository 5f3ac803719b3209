/*
 * Holds the reason id of a failed call, read from the reply's data.
 */
package com.zalrelia.podstool.network.bean;

/**
 * The details the app server puts in d when a call fails; id tells the reason.
 */
public class ApiError {
    private int id;

    public int getId() {
        return id;
    }
}
