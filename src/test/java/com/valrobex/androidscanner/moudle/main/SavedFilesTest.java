package com.valrobex.androidscanner.moudle.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrobex.androidscanner.MainActivity;
import com.valrobex.base.db.DiscernFileBeanDao;

import dao.DaoHelper;
import database.DiscernFileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** Job 22: the Files tab lists what the app saved, newest first, and enters and leaves edit mode. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SavedFilesTest {
    private static void settle(NewFileFragment files, int expected) throws InterruptedException {
        for (int i = 0; i < 100 && files.getItems().size() != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFilesTabListsSavedRecordsNewestFirstAndTogglesEditMode() throws Exception {
        DiscernFileBeanDao dao = DaoHelper.mDaoSession.discernFileBeanDao;
        dao.insert(new DiscernFileBean(null, "旧合同", "第一行", "文字识别", "/a.jpg", "0", "1", "2026-12-15 10:00"));
        dao.insert(new DiscernFileBean(null, "新合同", "第二行", "文字识别", "/b.jpg", "0", "1", "2026-12-16 10:00"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewFileFragment files = main.newFileFragment;
        settle(files, 2);
        assertEquals(2, files.getItems().size());
        assertEquals("新合同", files.getItems().get(0).disBean.fileName);
        assertEquals("旧合同", files.getItems().get(1).disBean.fileName);
        assertEquals(2, files.getFileBinding().fileList.getAdapter().getItemCount());

        files.getFileBinding().editFileTv.performClick();
        settle(files, 2);
        assertTrue(files.getItems().get(0).isShowEdit);
        files.getFileBinding().cancelEditTv.performClick();
        settle(files, 2);
        assertFalse(files.getItems().get(0).isShowEdit);
    }
}
