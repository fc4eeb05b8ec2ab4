/*
 * A Robolectric test, run with native graphics so text has real line metrics, of
 * ShortcutKeyActivity's list. It lays out chosen positions by hand to read their header or key and
 * value texts, then checks that rows grow on a narrow screen and that the back button finishes the
 * activity.
 */
package cn.evnozo.wordeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.evnozo.wordeditor.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ShortcutKeyActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theListShowsBothGroupsOfShortcuts() {
        ShortcutKeyActivity activity = Robolectric.buildActivity(ShortcutKeyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // two headers, 14 common shortcuts and 44 formatting ones
        assertEquals(60, list.getAdapter().getItemCount());

        List<String> headers = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        // Positions 0 and 15 are headers and positions 3, 16 and 59 are rows, which gives two
        // headers and three rows.
        for (int position : new int[]{0, 3, 15, 16, 59}) {
            list.scrollToPosition(position);
            // The view is measured and laid out by hand after each scroll, so that the view at the
            // position is bound and findViewByPosition does not return null.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            View item = list.getLayoutManager().findViewByPosition(position);
            TextView header = item.findViewById(R.id.tv_header);
            if (header != null) {
                headers.add(header.getText().toString());
            } else {
                rows.add(((TextView) item.findViewById(R.id.tv_key)).getText() + " "
                        + ((TextView) item.findViewById(R.id.tv_value)).getText());
            }
        }
        assertEquals("一、常用快捷键", headers.get(0));
        assertEquals("二、用于设置字符格式和段落格式的快捷键", headers.get(1));
        assertEquals(3, rows.size());
        // The first row collected is position 3.
        assertTrue(rows.get(0), rows.get(0).startsWith("Ctrl+B："));

        // on a narrow screen the first key wraps: its row grows to show every line, and no row is under 48dp
        list.scrollToPosition(1);
        // A width of 200 px makes the first key wrap onto several lines.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 800);
        TextView key = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_key);
        assertTrue(key.getLineCount() > 2);
        // The row must be at least as tall as the wrapped text plus its padding, so no line is cut
        // off.
        assertTrue(key.getHeight() >= key.getLayout().getHeight() + key.getPaddingTop() + key.getPaddingBottom());
        // Position 4 is a short row, and at the test's default density a dp is one pixel, so its
        // height equals the 48 dp floor.
        assertEquals(48, list.getLayoutManager().findViewByPosition(4).getHeight());
        // cells of different line counts both lie inside their row
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (int id : new int[]{R.id.tv_key, R.id.tv_value}) {
                View cell = row.findViewById(id);
                // A null cell is allowed, because header rows have no key or value view.
                assertTrue(cell == null || cell.getBottom() <= row.getHeight());
            }
        }

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
