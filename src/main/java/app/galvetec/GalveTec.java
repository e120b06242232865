/*
 * Runtime-retained annotation, readable by reflection, carrying analytics and templating metadata;
 * unset elements fall back to placeholder names, version 1, templating enabled and
 * ResultType.DEFAULT.
 */
package app.galvetec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GalveTec {
    String analyticsEventName() default "unknown_analytics_event_name";

    String analyticsEventStyle() default "unknown_analytics_event_style";

    boolean isAnalyticsEventSameAsScreenId() default false;

    boolean isDynamicScreenPrefix() default false;

    boolean isUsingInTemplating() default true;

    ResultType type() default ResultType.DEFAULT;

    int version() default 1;
}
