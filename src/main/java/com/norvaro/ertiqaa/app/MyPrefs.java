/*
 * Declares the persisted user and session settings for AndroidAnnotations, which turns this
 * interface into the MyPrefs_ helper with typed read and write accessors.
 */
package com.norvaro.ertiqaa.app;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref
public interface MyPrefs {
    /**
     * Each default is what is returned when the key was never written. MyPrefs_ repeats these
     * values, so a change here must match there.
     */
    @DefaultBoolean(false)
    boolean ISLogin();
    @DefaultInt(-1)
    int UserLoginID();
    @DefaultString("")
    String UserLoginNumber();
    @DefaultInt(0)
    int Screenwidth();
    @DefaultString("")
    String Latitude();
    @DefaultString("")
    String Longitude();
    @DefaultString("")
    String PollAnswerIDs();
}
