package cn.evnozo.wordeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.evnozo.wordeditor.R;
import cn.evnozo.wordeditor.activity.ui.course.CourseFragment;
import cn.evnozo.wordeditor.activity.ui.doc.DocFragment;
import cn.evnozo.wordeditor.activity.ui.my.MyFragment;
import cn.evnozo.wordeditor.auth.LoginUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.umeng.socialize.UMShareAPI;

/**
 * The main screen: the documents, courses and My tabs under a bottom navigation. A tab's fragment
 * is made the first time it is chosen and kept while the others are shown.
 */
public class MainActivity extends BaseActivity {

    /**
     * One slot per tab, in bottom-navigation order: documents, courses, My.
     */
    private final Fragment[] fragments = new Fragment[3];
    /**
     * Starts at -1 so that the first showTab(0) is never skipped.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        for (int i = 0; i < fragments.length; i++) {
            // After the activity is recreated, the manager has already restored the tab fragments
            // under these tags. Picking them up here keeps showTab from adding second copies.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        navView.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            // Any item other than documents or courses opens the My tab.
            showTab(id == R.id.navigation_doc ? 0 : id == R.id.navigation_course ? 1 : 2);
            return true;
        });
        showTab(0);
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every other tab that exists, including ones restored from a previous instance.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new DocFragment() : index == 1 ? new CourseFragment() : new MyFragment();
            // The tag is what lets onCreate find this fragment again after recreation.
            transaction.add(R.id.main_container, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the change at once, so the next selection already sees the fragment as
        // added.
        transaction.commitNow();
        current = index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // results of what the tabs started through this activity (the file menu, third-party sign-in)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Every added fragment gets the result, whether it is shown or hidden.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // the token of the SDK's sign-in (LoginUtils.authLogin), also while the My tab is not made
        if (requestCode == 2457 && data != null && !TextUtils.isEmpty(data.getStringExtra("resultKey"))) {
            LoginUtils.setUserToken(data.getStringExtra("resultKey"));
            LoginUtils.updateLogin();
        }
    }
}
