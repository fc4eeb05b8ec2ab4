/*
 * Connects DocFragment's annotated fields and its clickWord handler to the views inside the
 * inflated layout, and later disconnects them. The constructor looks up each view by id, casts it,
 * stores it on the target and attaches debounced click listeners. unbind reverses every step and
 * may run only once per binding.
 */
package cn.evnozo.wordeditor.activity.ui.doc;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evnozo.wordeditor.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DocFragment_ViewBinding implements Unbinder {
    private DocFragment target;

    private View llyWordTitleView;
    private View fabView;

    @UiThread
    public DocFragment_ViewBinding(DocFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // is used in that error message.
        view = Utils.findRequiredView(source, R.id.lly_word_title, "field 'lly_word_title' and method 'clickWord'");
        target.lly_word_title = Utils.castView(view, R.id.lly_word_title, "field 'lly_word_title'", LinearLayout.class);
        llyWordTitleView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap cannot start two permission requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWord(p0);
            }
        });
        // The recycler only receives the field assignment, because it has no click handler.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        // The fab shares clickWord with the title row, so the handler decides by the view's id.
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'clickWord'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        fabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWord(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DocFragment target = this.target;
        // Clearing target first makes a second call fail fast here instead of dereferencing null
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lly_word_title = null;
        target.recycler = null;
        target.fab = null;

        // Listeners are removed so the views no longer hold inner listeners that reach back to the
        // fragment.
        llyWordTitleView.setOnClickListener(null);
        llyWordTitleView = null;
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
