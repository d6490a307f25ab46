/*
 * Describes one menu entry as a display name, an int icon value and a MenuEnum tag. The nested
 * enum maps each tag to a string, and fromValue turns a string back into a tag. With no
 * @JsonProperty here, Jackson goes by the getter and setter names and ignores unknown keys.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MenuItem implements Serializable {

    private String Menu_Name;
    private int Menu_Icon;
    private MenuEnum Menu_Enum;


    public MenuItem() {
    }

    public MenuItem(String menu_Name, int menu_Icon, MenuEnum menu_Enum) {
        Menu_Name = menu_Name;
        Menu_Icon = menu_Icon;
        Menu_Enum = menu_Enum;
    }

    public String getMenu_Name() {
        return Menu_Name;
    }

    public void setMenu_Name(String menu_Name) {
        Menu_Name = menu_Name;
    }

    public int getMenu_Icon() {
        return Menu_Icon;
    }

    public void setMenu_Icon(int menu_Icon) {
        Menu_Icon = menu_Icon;
    }

    /**
     * Returns the tag's string rather than the enum, and an empty string when no tag was set, so
     * callers can compare text without a null check.
     */
    public String getMenu_Enum() {
        return (null == Menu_Enum) ? "" : Menu_Enum.getValue();
    }

    public void setMenu_Enum(MenuEnum menu_Enum) {
        Menu_Enum = menu_Enum;
    }

    /**
     * Each of the 19 constants stores a value equal to its own name, so getValue() and name() give
     * the same text for every constant.
     */
    public enum MenuEnum {

        PROFILE("PROFILE"),
        CHANGE_PASSWORD("CHANGE_PASSWORD"),
        NEWS("NEWS"),
        EVENT("EVENT"),
        VOICE("VOICE"),
        VIDEO("VIDEO"),
        FILE("FILE"),
        IMAGE("IMAGE"),
        POLLS("POLLS"),
        ADVERTISING("ADVERTISING"),
        SUCCESS_PARTNER("SUCCESS_PARTNER"),
        PARTNERSHIP_UNITS("PARTNERSHIP_UNITS"),
        ABOUT("ABOUT"),
        SCHOOLS_ACTIVITIES("SCHOOLS_ACTIVITIES"),
        TRAINING_COURSES("TRAINING_COURSES"),
        WORKSHOPS("WORKSHOPS"),
        CONSULTATIONS("CONSULTATIONS"),
        MESSAGES("MESSAGES"),
        LOGOUT("LOGOUT");

        private String mValue;

        MenuEnum(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }

        /**
         * Scans the constants in declaration order and compares case-sensitively. For example,
         * "POLLS" yields POLLS, while "polls", null or any unmatched text falls back to
         * getDefault(), which is NEWS.
         */
        static MenuEnum fromValue(final String stringValue) {
            for (MenuEnum value : MenuEnum.values()) {
                if (value.getValue().equals(stringValue)) {
                    return value;
                }
            }
            return getDefault();
        }

        static MenuEnum getDefault() {
            return NEWS;
        }
    }

}
