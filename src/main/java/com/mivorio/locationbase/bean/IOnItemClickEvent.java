/*
 * A no-argument click callback. Each list row carries its own, so the callback already knows which
 * item was clicked.
 */
package com.mivorio.locationbase.bean;

public interface IOnItemClickEvent {
    void onItemClick();
}
