package com.alrerix.sx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.alrerix.testing.Jobs;
import com.veltera.template.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Sensor telemetry in the default build: once logged in, while the game is in front, each poll
 * posts the device's rotation (at the sensor's next event) as a time point; in the background it
 * posts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensorTelemetryTest {

    private static ShadowSensorManager sensors;
    private static Sensor rotation;

    /** The device turned a quarter round: one rotation-vector event, on the main thread. */
    private static void turn() {
        Jobs.onMain(() -> {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation,
                    new float[]{0f, 0f, 0.70710677f, 0.70710677f}).build());
            return null;
        });
    }

    private static void awaitPosts(int posts) {
        Jobs.await(() -> {
            turn();
            return Requests.count("message/logsTimePoint") >= posts;
        });
        assertEquals(posts, Requests.count("message/logsTimePoint"));
    }

    @Test
    public void theRotationIsPostedWhileTheGameIsInFrontOnly() throws InterruptedException {
        Jobs.startServer();
        Requests.record();
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        sensors.addSensor(rotation);
        Game.build();
        final ActivityController<MainActivity> game = Game.start();
        Game.login(game.get());
        awaitPosts(1);

        // back in front the poll listens again; back in the background it stops listening
        Jobs.onMain(() -> game.pause().stop().restart().start().resume().pause().stop());
        turn();
        Thread.sleep(500);
        Jobs.await(() -> true);
        assertEquals(1, Requests.count("message/logsTimePoint"));

        Jobs.onMain(() -> game.restart().start().resume());
        awaitPosts(2);
    }
}
