// Stand-in for the AREditor rich-text library (com.chinalwb.are), written from the app's calls: an EditText whose HTML
// goes through android.text.Html, styled by the toolbar that is set on it.
package com.chinalwb.are;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.chinalwb.are.strategies.ImageStrategy;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

import java.io.InputStream;

public class AREditText extends AppCompatEditText {
    private ImageStrategy imageStrategy;

    public AREditText(Context context) {
        super(context);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToolbar(IARE_Toolbar toolbar) {
        toolbar.setEditText(this);
    }

    public void setImageStrategy(ImageStrategy imageStrategy) {
        this.imageStrategy = imageStrategy;
    }

    public ImageStrategy getImageStrategy() {
        return imageStrategy;
    }

    public void fromHtml(String html) {
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return loadImage(source);
            }
        }, null));
    }

    public String getHtml() {
        SpannableStringBuilder text = new SpannableStringBuilder(getEditableText());
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (start == end) {
                // a style picked at the cursor and not typed into: Html would spread it over what follows
                text.removeSpan(span);
            } else if (span instanceof AlignmentSpan) {
                // Html reads the alignment of whole paragraphs only
                while (end < text.length() && text.charAt(end - 1) != '\n') end++;
                text.setSpan(span, start, end, Spanned.SPAN_PARAGRAPH);
            }
        }
        return Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
    }

    /** The image at a file path or a file/content uri, at most as wide as the editor; a grey box if it cannot be read. */
    public Drawable loadImage(String source) {
        Bitmap bitmap = null;
        try {
            Uri uri = Uri.parse(source);
            if (uri.getScheme() == null) {
                bitmap = BitmapFactory.decodeFile(source);
            } else {
                InputStream in = getContext().getContentResolver().openInputStream(uri);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
        } catch (Exception ignored) {
            // shown as the grey box below
        }
        Drawable drawable = bitmap != null ? new BitmapDrawable(getResources(), bitmap) : new ColorDrawable(Color.LTGRAY);
        int width = bitmap != null ? bitmap.getWidth() : 200;
        int height = bitmap != null ? bitmap.getHeight() : 150;
        int max = getWidth() - getPaddingLeft() - getPaddingRight();
        if (max > 0 && width > max) {
            height = height * max / width;
            width = max;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
