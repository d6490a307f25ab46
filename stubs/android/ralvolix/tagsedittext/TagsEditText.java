/*
 * Stand-in for the app's fork of the TagsEditText library, which can't be had: written for this
 * project from its callers. An EditText that shows a row of tags. A tapped tag reports its value
 * (a link or an id, or "" when it has none) to OnTagClick; in the selectable form the tag whose
 * value is selected is drawn apart, and a tap selects the tapped tag.
 */
package ralvolix.tagsedittext;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import ralvolix.tagsedittext.utils.OnTagClick;

public class TagsEditText extends EditText {

    private static final int TAG_COLOR = Color.parseColor("#E0E0E0");
    private static final int SELECTED_TAG_COLOR = Color.parseColor("#2E8B3E");

    private String selectedTag;

    public TagsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Tags that only show their labels. */
    public void setTags(String[] tags) {
        setTags(tags, null, null, false);
    }

    /** Tags whose tap reports values[i] (missing values report ""). */
    public void setTags(String[] labels, String[] values, OnTagClick listener) {
        setTags(labels, values, listener, false);
    }

    /** As above; when selectable, the tag whose value is selected stands out and a tap selects. */
    public void setTags(String[] labels, String[] values, final OnTagClick listener, final boolean selectable) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < labels.length; i++) {
            final String value = values != null && i < values.length ? values[i] : "";
            boolean selected = selectable && value.equals(selectedTag);
            int start = text.length();
            text.append(' ').append(labels[i]).append(' ');
            int end = text.length();
            text.setSpan(new BackgroundColorSpan(selected ? SELECTED_TAG_COLOR : TAG_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(selected ? Color.WHITE : Color.DKGRAY), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (listener != null) {
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (selectable) {
                            selectedTag = value;
                        }
                        listener.OnTagClick(value);
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        paint.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.append("  ");
        }
        setText(text);
    }

    /** The value of the selected tag, applied by the next setTags. */
    public void setSelectedTag(String value) {
        selectedTag = value;
    }
}
