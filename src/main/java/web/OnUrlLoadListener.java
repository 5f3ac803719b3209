/*
 * Receives each URL as a plain string when it starts to load.
 */
package web;

/**
 * Told each URL a pay page's web view starts to load.
 */
public interface OnUrlLoadListener {
    void onLoadNewUrl(String url);
}
