/*
 * Carries List<ReportDelay> in its superclass type so Gson can decode report lists into that type.
 */
package com.alrerix.sx.report;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReportDelayListToken extends TypeToken<List<ReportDelay>>  {
    final PayReportEntity owner;

    ReportDelayListToken(PayReportEntity owner) {
        this.owner = owner;
    }
}
