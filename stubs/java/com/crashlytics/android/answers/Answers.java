/*
 * Stand-in for the analytics service's Answers client (no registry serves it): it records each
 * custom event in memory and sends nothing.
 */
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    private final List<CustomEvent> events = Collections.synchronizedList(new ArrayList<CustomEvent>());

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        events.add(event);
    }
}
