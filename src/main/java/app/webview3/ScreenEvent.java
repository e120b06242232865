/*
 * Analytics event whose parameter map is computed once, at construction. Each constructor records
 * its own variant code and builds the parameters from a different source: a given parameter
 * object, the event name, an event style, or the style name stored in a web view model.
 */
package app.webview3;

import app.galvetec.EventParams;
import kotlin.reflect.KProperty1;
import com.valvotra.bnpl.analytics.AnalyticsEvent;
import com.valvotra.bnpl.analytics.AnalyticsEventParameters;
import ui.components2.DelegateReader;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ScreenEvent extends AnalyticsEvent {
    public final int variant;
    public final LinkedHashMap parameters2;

    public ScreenEvent(String name, AnalyticsEventParameters analyticsEventParameters) {
        super(name);
        // Variant codes by constructor are 3 for a parameter object, 2 for a name only, 1 for
        // event params and 0 for the web view model.
        this.variant = 3;
        this.parameters2 = analyticsEventParameters.toMap();
    }

    @Override
    public final Map getParameters() {
        // Every branch returns the same stored map, so the variant code never changes the result.
        switch (this.variant) {
            case 0:
                return this.parameters2;
            case 1:
                return this.parameters2;
            case 2:
                return this.parameters2;
            default:
                return this.parameters2;
        }
    }

    public ScreenEvent(String name) {
        super(name);
        this.variant = 2;
        // Here the event name itself becomes the first parameter value.
        this.parameters2 = new AnalyticsEventParameters(name, (String) null, 6).toMap();
    }

    public ScreenEvent(EventParams eventParams, String name) {
        super(name);
        this.variant = 1;
        this.parameters2 = new AnalyticsEventParameters(eventParams.eventStyle, (String) null, 6).toMap();
    }

    public ScreenEvent(WebViewModel2 webViewModel2, boolean useDefaultName, String name) {
        super(name);
        this.variant = 0;
        KProperty1[] properties = WebViewModel2.eventNameProperties;
        webViewModel2.getClass();
        // Reads the second delegated property of the model's style state to get the stored style
        // name.
        KProperty1 property = WebViewModel2.eventNameProperties[1];
        String styleName = (String) DelegateReader.readProperty(webViewModel2.eventStyleState, property);
        // The stored name is ignored when the default screen name is requested
        String screenName = useDefaultName ? null : styleName;
        // For example, with useDefaultName true or a null stored name the parameters hold
        // "webview_screen", and with useDefaultName false and a stored name "promo" they hold
        // "promo".
        this.parameters2 = new AnalyticsEventParameters(screenName == null ? "webview_screen" : screenName, (String) null, 6).toMap();
    }
}
