package tagflow;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A row of small tags, one TextView per {@link TagItem}; no tags hide the row. */
public class TagFlowLayout extends LinearLayout {
    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTags(List<TagItem> tags) {
        removeAllViews();
        setVisibility(tags == null || tags.isEmpty() ? GONE : VISIBLE);
        if (tags == null) return;
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (TagItem tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag.text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            view.setTextColor(parse(tag.textColor, Color.parseColor("#666666")));
            view.setBackgroundColor(parse(tag.bgColor, Color.parseColor("#F5F5F5")));
            view.setPadding(gap, 0, gap, 0);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMarginEnd(gap);
            addView(view, lp);
        }
    }

    private static int parse(String color, int fallback) {
        try {
            return color == null || color.isEmpty() ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
