/*
 * Boots the manifest's application under Robolectric and checks that MyApplication is the object
 * returned by both its own static getter and BaseApplication's. It also checks that APP_PATH ends
 * in "files".
 */
package cn.evnozo.wordeditor;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.wordpress.android.editor.lib.base.BaseApplication;

import cn.evnozo.wordeditor.global.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void manifestApplicationIsWhatTheStaticGettersReturn() {
        Object app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getAppContext());
        assertSame(app, BaseApplication.getApp());
        assertTrue(MyApplication.APP_PATH.endsWith("files"));
    }
}
