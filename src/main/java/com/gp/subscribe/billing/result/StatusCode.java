/*
 * Maps Google Play Billing integer response codes to named constants, each carrying its numeric
 * code and a readable message; unrecognized codes fall into a custom value 100.
 */
package com.gp.subscribe.billing.result;

/**
 * 谷歌支付状态码
 *
 */
public enum StatusCode {

    FEATURE_NOT_SUPPORTED(-2, "Requested feature is not supported by Play Store on the current device."),
    SERVICE_DISCONNECTED(-1, "Play Store service is not connected now - potentially transient state"),
    OK(0, "Success"),
    USER_CANCELED(1, "User pressed back or canceled a dialog"),
    SERVICE_UNAVAILABLE(2, "Network connection is down"),
    BILLING_UNAVAILABLE(3, "BaseBilling API version is not supported for the type requested"),
    ITEM_UNAVAILABLE(4, "Requested product is not available for purchase"),
    DEVELOPER_ERROR(5, "Invalid arguments provided to the API. or does not have the necessary permissions in its manifest"),
    ERROR(6, "Fatal error during the API action"),
    ITEM_ALREADY_OWNED(7, "Failure to purchase since item is already owned "),
    ITEM_NOT_OWNED(8, "Failure to consume since item is not owned"),
    // 以下是自定义型异常返回
    UNKNOWN_BILLING_RESPONSE(100, "未能识别的谷歌支付状态码");

    /**
     * The code returned by getCode; for the values -2 to 8 it equals the billing response it is
     * mapped from.
     */
    private final int mCode;
    private final String mMsg;

    StatusCode(int code, String msg) {
        this.mCode = code;
        this.mMsg = msg;
    }

    /**
     * Translates a billing response with an explicit switch rather than by searching the
     * constants; for example, 7 gives ITEM_ALREADY_OWNED, while 9 or -3 give
     * UNKNOWN_BILLING_RESPONSE, whose own code of 100 differs from the input.
     */
    public static StatusCode getFromBillingResponse(int billingCode) {
        switch (billingCode) {
            case -2:
                return FEATURE_NOT_SUPPORTED;
            case -1:
                return SERVICE_DISCONNECTED;
            case 0:
                return OK;
            case 1:
                return USER_CANCELED;
            case 2:
                return SERVICE_UNAVAILABLE;
            case 3:
                return BILLING_UNAVAILABLE;
            case 4:
                return ITEM_UNAVAILABLE;
            case 5:
                return DEVELOPER_ERROR;
            case 6:
                return ERROR;
            case 7:
                return ITEM_ALREADY_OWNED;
            case 8:
                return ITEM_NOT_OWNED;
            // Anything outside -2 to 8 lands here and the incoming number is lost, so callers
            // needing it must keep it themselves.
            default:
                return UNKNOWN_BILLING_RESPONSE;
        }
    }

    public int getCode() {
        return mCode;
    }

    /**
     * Messages are fixed per constant; the one for UNKNOWN_BILLING_RESPONSE is in Chinese and the
     * others are in English.
     */
    public String getMsg() {
        return mMsg;
    }
}
