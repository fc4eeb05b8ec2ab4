/*
 * Loads the saved versions of one note from DaoManager into a list shared with HistoryNoteAdapter,
 * which calls back into this activity for taps and for the more button. A tap passes the chosen
 * row's id and noteId to recoveryNote and then closes the screen. Deleting through the popup menu
 * removes that row in the database and reloads the list from there.
 */
package cn.evnozo.wordeditor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.adatper.HistoryNoteAdapter;
import cn.evnozo.wordeditor.adatper.menu.HistoryItemPopupMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.wordpress.android.editor.lib.dao.DaoManager;
import org.wordpress.android.editor.lib.dao.HistoryNote;
import org.wordpress.android.editor.lib.listener.OnRecyclerViewItemClickListener;

/**
 * The saved versions of a note (extra "noteId"), newest first. Tapping one restores it into the
 * note and its file and returns RESULT_OK; a version's menu deletes it.
 */
public class HistoryNoteActivity extends BaseActivity implements OnRecyclerViewItemClickListener {
    private DaoManager daoManager;
    private long noteId;
    /**
     * Owned here and handed to the adapter by reference, so loadList refills this same list
     * instead of replacing it.
     */
    private final List<HistoryNote> historyNotes = new ArrayList<>();
    private HistoryNoteAdapter adapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_note);
        // Defaults to 0 when the extra is absent, and every query, restore and delete below uses
        // this value.
        noteId = getIntent().getLongExtra("noteId", 0L);
        daoManager = DaoManager.getInstance(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.empty_view);
        RecyclerView recyclerView = findViewById(R.id.rv_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryNoteAdapter(historyNotes, this, this);
        recyclerView.setAdapter(adapter);
        loadList();
    }

    /**
     * Rebuilds the list from the database on each call, so it reflects any deletion just made.
     */
    private void loadList() {
        historyNotes.clear();
        historyNotes.addAll(daoManager.getHistoryNoteList(noteId));
        adapter.notifyDataSetChanged();
        // The empty view is shown only when the note has no saved versions after the reload.
        emptyView.setVisibility(historyNotes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void OnItemClick(View itemView, int position) {
        daoManager.recoveryNote(historyNotes.get(position).getId(), noteId);
        Toast.makeText(this, R.string.history_restored, Toast.LENGTH_SHORT).show();
        // RESULT_OK tells the starting screen that the note's content was replaced by the chosen
        // version.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClickMore(View view, int position) {
        HistoryItemPopupMenu popupMenu = new HistoryItemPopupMenu(this, view);
        popupMenu.inflate(R.menu.history_item);
        popupMenu.setOnHistoryListener(() -> {
            // The position is read when the menu action fires. The list is then reloaded so the
            // rows and the empty view match the database again.
            daoManager.delHistoryNotes(Collections.singletonList(historyNotes.get(position).getId()));
            loadList();
        });
        popupMenu.show();
    }

    /**
     * A long press has no action on this screen.
     */
    @Override
    public void OnItemLongClick(View itemView, int position) {
    }
}
