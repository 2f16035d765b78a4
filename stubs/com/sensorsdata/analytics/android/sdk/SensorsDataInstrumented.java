// Stand-in for com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented (Sensors Analytics SDK; not served
// by the registry): the marker its build plugin puts on methods it instrumented.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface SensorsDataInstrumented {}
