/*
 * Callback that receives a case id together with an int status code.
 */
package com.galnomex.sos.domain.cases;

public interface CaseListener {
    void onResult(String caseId, int statusCode);
}
