package com.quasato.android.utility;

/**
 * Implemented by every screen that issues requests through NetworkRequestResponseClass. Both
 * methods are called on the main thread once the request has finished.
 */
public interface RequestCompletionInterface {

    /**
     * The request succeeded. The reply has already been stored or handed over by the network
     * class.
     */
    void onRequestCompletion();

    /**
     * The request failed; error describes the failure.
     */
    void onRequestCompletionError(String error);
}
