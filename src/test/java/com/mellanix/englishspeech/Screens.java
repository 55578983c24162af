package com.mellanix.englishspeech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens screens the way the app does: the menu first, then each intent a screen starts. */
final class Screens {
    private Screens() {
    }

    static DispMenu menu() {
        return Robolectric.buildActivity(DispMenu.class).setup().get();
    }

    /** Opens the screen that the menu's button with buttonId starts. */
    static <T extends Activity> T fromMenu(int buttonId, Class<T> expected) {
        DispMenu menu = menu();
        menu.findViewById(buttonId).performClick();
        return follow(menu, expected);
    }

    /** Opens the screen that from started last, which must be of the expected class. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return launch(from, expected).get();
    }

    /** As follow, but hands back the controller that drives the screen's lifecycle. */
    static <T extends Activity> ActivityController<T> launch(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }
}
