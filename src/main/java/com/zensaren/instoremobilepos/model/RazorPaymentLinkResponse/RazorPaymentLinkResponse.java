/*
 * Gson fills these fields by their names in the JSON, so renaming a field breaks the mapping; data
 * is null when the answer has no data object.
 */
package com.zensaren.instoremobilepos.model.RazorPaymentLinkResponse;

/**
 * The payment gateway's answer, read by Gson; statuscode 0 means the call went through.
 */
public class RazorPaymentLinkResponse {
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
        String invoiceId;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getInvoiceId() {
            return invoiceId;
        }
    }
}
