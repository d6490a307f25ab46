/*
 * Gives typed access to seven preference keys stored in one SharedPreferences file. Reads go
 * through the field methods on MyPrefs_, each of which carries the same default as MyPrefs. Writes
 * go through edit(), which returns a MyPrefsEditor_ whose field methods chain on the same
 * underlying preferences. The file name depends on the Context's class, so helpers built from
 * different Context classes read and write separate files.
 */
package com.norvaro.ertiqaa.app;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class MyPrefs_
    extends SharedPreferencesHelper
{


    /**
     * The file is named from the context's class plus "_MyPrefs" and opened with mode 0 (private).
     * For example, a context of class com.x.ui.Main in package com.x uses the file
     * "ui.Main_MyPrefs".
     */
    public MyPrefs_(Context context) {
        super(context.getSharedPreferences((getLocalClassName(context)+"_"+ "MyPrefs"), 0));
    }

    /**
     * Each call makes a new editor over the same SharedPreferences. Nothing is written until that
     * editor chain's apply() is called.
     */
    public MyPrefs_.MyPrefsEditor_ edit() {
        return new MyPrefs_.MyPrefsEditor_(getSharedPreferences());
    }

    /**
     * Strips the package prefix and the following dot from the context's class name. If the class
     * is outside the app package, it returns the full class name unchanged.
     */
    private static String getLocalClassName(Context context) {
        String name = context.getPackageName();
        String localClassName = context.getClass().getName();
        int packageLen = name.length();
        // Keeps the full name when the package is not a prefix, when the name is no longer than
        // the package, or when the next character is not '.' (46). This stops "com.xy.A" from
        // being cut under package "com.x".
        if ((!localClassName.startsWith(name)||(localClassName.length() <= packageLen))||(localClassName.charAt(packageLen) != 46)) {
            return localClassName;
        }
        return localClassName.substring((packageLen + 1));
    }

    public BooleanPrefField ISLogin() {
        return booleanField("ISLogin", false);
    }

    /**
     * -1 is returned until a login id is stored.
     */
    public IntPrefField UserLoginID() {
        return intField("UserLoginID", (-1));
    }

    public StringPrefField UserLoginNumber() {
        return stringField("UserLoginNumber", "");
    }

    public IntPrefField Screenwidth() {
        return intField("Screenwidth", 0);
    }

    public StringPrefField Latitude() {
        return stringField("Latitude", "");
    }

    public StringPrefField Longitude() {
        return stringField("Longitude", "");
    }

    public StringPrefField PollAnswerIDs() {
        return stringField("PollAnswerIDs", "");
    }

    /**
     * Setters return the editor itself, so several keys can be changed in one chain before it is
     * applied. Editor fields take no defaults, because they only write.
     */
    public final static class MyPrefsEditor_
        extends EditorHelper<MyPrefs_.MyPrefsEditor_>
    {

        MyPrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public BooleanPrefEditorField<MyPrefs_.MyPrefsEditor_> ISLogin() {
            return booleanField("ISLogin");
        }

        public IntPrefEditorField<MyPrefs_.MyPrefsEditor_> UserLoginID() {
            return intField("UserLoginID");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> UserLoginNumber() {
            return stringField("UserLoginNumber");
        }

        public IntPrefEditorField<MyPrefs_.MyPrefsEditor_> Screenwidth() {
            return intField("Screenwidth");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> Latitude() {
            return stringField("Latitude");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> Longitude() {
            return stringField("Longitude");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> PollAnswerIDs() {
            return stringField("PollAnswerIDs");
        }
    }
}
