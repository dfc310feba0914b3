// Stand-in for Facebook Audience Network's AdError: the message that JasonApiActivity logs.
package com.facebook.ads;

public class AdError {
    String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
