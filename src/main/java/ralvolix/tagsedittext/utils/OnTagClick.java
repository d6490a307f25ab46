package ralvolix.tagsedittext.utils;

/**
 * Interface definition for a callback to be invoked when a tag is clicked.
 */
public interface OnTagClick<T> {
    /**
     * Called when a tag has been clicked.
     *
     * @param text The (clicked) text of the tag.
     */
    void OnTagClick(String text);
}
