package com.zensaren.instoremobilepos.model.EazyTapStatusResponse;

/**
 * The payment gateway's answer, read by Gson; statuscode 0 means the call went through.
 */
public class EzeTapPaymentStatusResponse {
    int statuscode;
    String message;
    Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        String status;

        public String getStatus() {
            return status;
        }
    }
}
