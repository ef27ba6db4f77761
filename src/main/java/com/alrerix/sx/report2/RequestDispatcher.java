/*
 * Runs SdkRequest sends off the caller's thread and holds a shared Gson set up with custom
 * adapters. submit wraps the request in a ResultLogTask and queues it on a fixed pool of five
 * threads, so at most five sends run at once while later ones wait in the pool's queue. Nothing is
 * returned to the caller.
 */
package com.alrerix.sx.report2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.alrerix.sx.json.BigDecimalAdapter;
import com.alrerix.sx.json.BooleanAdapter;
import com.alrerix.sx.json.DoubleAdapter;
import com.alrerix.sx.json.FloatAdapter;
import com.alrerix.sx.json.IntegerAdapter;
import com.alrerix.sx.json.LongAdapter;
import com.alrerix.sx.json.StringTypeAdapter2;

import java.math.BigDecimal;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestDispatcher {
    private static final ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * Boolean and number adapters are registered for both the primitive and the boxed type, so
     * fields declared either way use them; String and BigDecimal get single-type factories.
     */
    public static Gson gson = new GsonBuilder().registerTypeAdapterFactory(TypeAdapters.newFactory(Boolean.TYPE, Boolean.class, new BooleanAdapter())).registerTypeAdapterFactory(TypeAdapters.newFactory(Integer.TYPE, Integer.class, new IntegerAdapter())).registerTypeAdapterFactory(TypeAdapters.newFactory(Long.TYPE, Long.class, new LongAdapter())).registerTypeAdapterFactory(TypeAdapters.newFactory(Float.TYPE, Float.class, new FloatAdapter())).registerTypeAdapterFactory(TypeAdapters.newFactory(Double.TYPE, Double.class, new DoubleAdapter())).registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringTypeAdapter2())).registerTypeAdapterFactory(TypeAdapters.newFactory(BigDecimal.class, new BigDecimalAdapter())).create();

    public static void submit(SdkRequest request) {
        submitWithFlag(0, request);
    }

    private static void submitWithFlag(int flag, SdkRequest request) {
        executor.execute(new ResultLogTask(request));
    }
}
