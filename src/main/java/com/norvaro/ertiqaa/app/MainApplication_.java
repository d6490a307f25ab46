package com.norvaro.ertiqaa.app;

/**
 * The application class that the manifest names; it keeps the running instance for the @App fields.
 */
public final class MainApplication_
    extends MainApplication
{

    private static MainApplication INSTANCE_;

    public static MainApplication getInstance() {
        return INSTANCE_;
    }

    public static void setForTesting(MainApplication application) {
        INSTANCE_ = application;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
    }

}
