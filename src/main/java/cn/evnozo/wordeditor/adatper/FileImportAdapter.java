/*
 * Lists Document entries through BaseQuickAdapter with a name, a formatted last-modified time and
 * a type icon, and opens the chosen file in an editor. A tap on the title row calls
 * filePickFinish, which picks the editor by file extension. The more button opens an ItemPopupMenu
 * for that document.
 */
package cn.evnozo.wordeditor.adatper;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.activity.BaseActivity;
import cn.evnozo.wordeditor.activity.WordEditActivity;
import cn.evnozo.wordeditor.activity.WordWebEditActivity;
import cn.evnozo.wordeditor.bean.Document;
import cn.evnozo.wordeditor.filemanager.ui.ItemPopupMenu;
import cn.evnozo.wordeditor.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Objects;

import org.wordpress.android.editor.lib.util.FileUtil;

public class FileImportAdapter extends BaseQuickAdapter<Document, BaseViewHolder> {

    private BaseActivity baseActivity;

    public FileImportAdapter(BaseActivity activity, List<Document> list) {
        super(R.layout.item_file_select, list);
        baseActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Document item) {
        // Click handlers are set again on each bind, so a recycled row acts on the document it now
        // shows.
        helper.setText(R.id.tv_file_name, item.getTitle())
                .setText(R.id.tv_file_date, DateUtils.getDataTime(item.getLastModifyTime()))
                .setImageResource(R.id.iv_file_icon, item.getTypeDrawable());
        ((LinearLayout) helper.getView(R.id.ll_file_title)).setOnClickListener(view -> filePickFinish(item));
        ImageButton imgButton = helper.getView(R.id.properties);
        // parseColor reads #AARRGGBB, so this is a fully opaque grey tint for the more button.
        imgButton.setColorFilter(Color.parseColor("#ff666666"));
        showPopup(imgButton, item);
    }

    public void filePickFinish(Document item) {
        // Only the string "docx" as returned by getFileExtension goes to WordWebEditActivity,
        // which also gets the file name; requireNonNull throws if the document has no File. Any
        // other extension opens WordEditActivity with only the path.
        if (FileUtil.getFileExtension(item.getPath()).equals("docx")) {
            Intent intent = new Intent(baseActivity, WordWebEditActivity.class);
            intent.putExtra("path", item.getPath());
            intent.putExtra("fileName", Objects.requireNonNull(item.getFile()).getName());
            baseActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(baseActivity, WordEditActivity.class);
            intent.putExtra("path", item.getPath());
            baseActivity.startActivity(intent);
        }
    }

    /**
     * 展示Popup menu。
     */
    private void showPopup(View imgButtonMore, Document file) {
        // The menu is built on each tap, using the document captured at the last bind.
        imgButtonMore.setOnClickListener(view -> {
            PopupMenu popupMenu = new ItemPopupMenu(baseActivity, file, view);
            popupMenu.inflate(R.menu.item_extras);
            popupMenu.show();
        });
    }
}
