/*
 * Holds a public, mutable static registry of Analytics implementations and a default Analytics
 * with no behaviour; the private constructor keeps the class from being instantiated.
 */
package com.melvitra.support.application;

import com.melvitra.support.application.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

abstract class Analytic {

    public static final List<Analytics> analyticsRegistry = new ArrayList<>();
    public static Analytics defaultAnalytics = new Analytics() {};

    private Analytic() {
    }

}
