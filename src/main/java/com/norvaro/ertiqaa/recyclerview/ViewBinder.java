package com.norvaro.ertiqaa.recyclerview;

/**
 * Simple Model view controller pattern.
 * The view binder is responsible for binding data to view
 */
public interface ViewBinder <T>{
    /**
     * Binds the given item, at the given position, to the views.
     */
    void bindViews(T item , int position);
}
