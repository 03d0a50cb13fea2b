package cn.selmeza.common;

/**
 * Lets GameJni's calls reach the UI thread; the main activity implements it with Activity's own method.
 */
public interface CommonJniAdapter {
    void runOnUiThread(Runnable action);
}
