/*
 * Checks that starting ScannerApp has already opened DaoHelper.mDaoSession, and that a
 * DiscernFileBean survives a full round trip through its DAO. The test inserts a record, then
 * calls detachAll so that loadAll and load read the stored row instead of the cached object, and
 * compares every field. It then sets one field to null and updates it, to show that a null is
 * written rather than skipped.
 */
package app.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valrobex.base.db.DiscernFileBeanDao;

import dao.DaoHelper;
import database.DiscernFileBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** ScannerApp's start opens discern_file.db; the saved-files table keeps every column of a record. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = ScannerApp.class)
public class ScannerAppDatabaseTest {
    @Test
    public void startOpensTheSavedFilesTableAndItKeepsEachColumn() {
        DiscernFileBeanDao dao = DaoHelper.mDaoSession.discernFileBeanDao;
        DiscernFileBean bean = new DiscernFileBean(null, "合同", "第一行\n第二行", "文字识别",
                "/a.jpg/#//b.jpg", "0,1", "1", "2026-12-16 10:00");
        long id = dao.insert(bean);
        // insert returns the new row id and also writes that id into the bean, which was built
        // with a null id.
        assertEquals(Long.valueOf(id), bean.id);

        dao.detachAll();
        List<DiscernFileBean> all = dao.loadAll();
        assertEquals(1, all.size());
        DiscernFileBean back = all.get(0);
        assertEquals("合同", back.fileName);
        assertEquals("第一行\n第二行", back.discernData);
        assertEquals("文字识别", back.useType);
        assertEquals("/a.jpg/#//b.jpg", back.filePath);
        assertEquals("0,1", back.lineHe);
        assertEquals("1", back.discernType);
        assertEquals("2026-12-16 10:00", back.createTime);

        back.discernData = null;
        dao.update(back);
        dao.detachAll();
        assertNull(dao.load(id).discernData);
        assertTrue(ScannerApp.getScanPath().endsWith("/almighty_scanner"));
    }
}
