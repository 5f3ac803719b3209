/*
 * Immutable holder: the id is fixed at construction and has no getter.
 */
package com.zalrelia.podstool.personal.personal.bean;

/**
 * The phone in the app server's payload: its id, the one logout also sends.
 */
public class DeviceDTO {
    private String id;

    public DeviceDTO(String id) {
        this.id = id;
    }
}
