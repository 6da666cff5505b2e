/*
 * Gson fills these fields by their names in the JSON, so renaming a field breaks the mapping; data
 * is null when the answer has no data object.
 */
package com.zensaren.instoremobilepos.model.EzeTapPaymentLinkResposne;

/**
 * The payment gateway's answer, read by Gson; statuscode 0 means the call went through.
 */
public class EzeTypePaymentLinkResponse {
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

    /**
     * Holds its own status and message, separate from the outer statuscode and message.
     */
    public static class Data {
        String status;
        String message;
        String externalRefNumber;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getExternalRefNumber() {
            return externalRefNumber;
        }
    }
}
