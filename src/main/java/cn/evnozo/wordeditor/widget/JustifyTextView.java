package cn.evnozo.wordeditor.widget;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose lines (all but the last of a paragraph) fill its width; Chinese text, which has
 * no spaces, is spread between its characters where the system can.
 */
public class JustifyTextView extends AppCompatTextView {

    /**
     * Only the XML constructor exists, so the view comes from inflation.
     */
    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inter-character mode exists from API 35. Inter-word mode (API 26+) stretches only
        // spaces, and before API 26 nothing is justified.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_CHARACTER);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
