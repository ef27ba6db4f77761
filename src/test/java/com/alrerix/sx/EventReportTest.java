/*
 * Makes three EventReportSdk calls after the default build and checks two outputs. AppLog.events
 * records each call in order as the event name followed by its parameters as JSON. Requests counts
 * each answered system/adReport request.
 */
package com.alrerix.sx;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alrerix.cbase.EventReportSdk;
import com.alrerix.testing.Jobs;
import com.bytedance.applog.AppLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The game's analytics events: each EventReportSdk call reaches the analytics SDK (AppLog) with its
 * name and parameters, and is then reported to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventReportTest {

    @Test
    public void eachEventReachesAppLogWithItsParametersAndIsReported() {
        Jobs.startServer();
        // Recording must be in place before the events are sent, or answered reports would go
        // uncounted.
        Requests.record();
        Jobs.defaultBuild();

        EventReportSdk.getInstance().log_in();
        EventReportSdk.getInstance().quest("main", 3, "q7", "初入江湖");
        EventReportSdk.getInstance().consume_resource("gold", 50, 2, "coin", 1);

        // Compared as whole strings, so each parameter key's order and spelling must match exactly
        // what AppLog receives.
        assertEquals(Arrays.asList("log_in {}",
                        "quest {\"quest_type\":\"main\",\"quest_value\":3,\"quest_id\":\"q7\",\"quest_name\":\"初入江湖\"}",
                        "consume_resource {\"resource_name\":\"gold\",\"resourse_value\":50,\"resource_type_id\":2,"
                                + "\"resource_type\":\"coin\",\"resourse_source\":1}"),
                AppLog.events);
        // One system/adReport answer per event: three calls, so the wait ends at a count of three
        // or fails after ten seconds.
        Jobs.await(() -> Requests.count("system/adReport") == 3);
    }
}
