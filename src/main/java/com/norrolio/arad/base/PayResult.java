/*
 * Keeps only the resultStatus entry of the raw result map.
 */
package com.norrolio.arad.base;

import java.util.Map;

/**
 * The result of an Alipay payment as {@code PayTask.payV2} returns it: resultStatus "9000" is a
 * success, "6001" a cancel by the user, anything else a failure.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves the status null, which matches none of the status codes.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
