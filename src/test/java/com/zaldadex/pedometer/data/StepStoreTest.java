package com.zaldadex.pedometer.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;


import com.zaldadex.pedometer.model.StepInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import testing.AppTestRunner;

/**
 * The pedometer's day records, kept through the step provider. The app class is not in the build
 * yet, so the test runs with the plain Application.
 */
@RunWith(AppTestRunner.class)
public class StepStoreTest {

    @Test
    public void stepsOfADayAreSavedAndReadBackOnce() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        StepInfo day = new StepInfo(context, now);
        assertTrue(day.addStep(context, now, 120, 60_000));
        assertTrue(DatabaseUtils.addStepInfo(context, day));

        assertTrue(day.addStep(context, now, 30, 15_000));
        assertTrue(DatabaseUtils.addStepInfo(context, day));

        StepInfo read = DatabaseUtils.getStepInfo(context, day.mDate);
        assertEquals(150, read.getTotalSteps());
        assertEquals(1, DatabaseUtils.getAllStepCount(context));
    }

    @Test
    public void stepsOfAnotherDayAreRefused() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        StepInfo day = new StepInfo(context, now);
        assertFalse(day.addStep(context, now + 2 * 24 * 3600_000L, 10, 1000));
        assertEquals(0, day.getTotalSteps());
    }
}
