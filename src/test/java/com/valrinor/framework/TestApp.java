package com.valrinor.framework;

import android.app.Activity;

import com.valrinor.framework.application.ZhtApplication;

/** The framework's application with the app's hooks left empty. */
public class TestApp extends ZhtApplication {
    @Override
    public int getIcLauncher() {
        return 0;
    }

    @Override
    public Class<? extends Activity> getEntranceActivity() {
        return null;
    }

    @Override
    public String getSpName() {
        return "test";
    }
}
