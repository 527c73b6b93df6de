/*
 * Robolectric tests drive the main screen's Files tab and the word screen it opens. Each test
 * seeds records through the DAO session or the file repository, builds MainActivity, waits for the
 * tab's list to reach a count, then clicks views and checks list items, started intents, dialogs
 * and stored rows. The helpers build on one another: png writes a real image so a record's path
 * points at a decodable file, and filesTab waits for and asserts the list size. row binds a fresh
 * holder for one position so its views can be clicked, and reopenTextRecord chains insert, row
 * click and activity start into a ready word screen. Preferences are cleared before each test so
 * stored login or settings values do not carry over.
 */
package com.valrobex.androidscanner.moudle.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import app.db.FileRepository;
import items.FileItemVM;

import app.scanner.ScannerApp;
import app.util4.SpUtils;

import com.cx.tool.adapt.BaseViewHolder;
import com.valrobex.androidscanner.MainActivity;
import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.databinding.FragmentHomeLayoutBinding;
import com.valrobex.androidscanner.databinding.NewItemFileLayoutBinding;
import com.valrobex.androidscanner.moudle.doc.MyDocumentActivity;
import com.valrobex.androidscanner.discern.activity.NewWordDiscernActivity;
import com.valrobex.base.db.DiscernFileBeanDao;
import com.valrobex.base.dialog.FileEditDialog;
import com.valrobex.base.dialog.FileShareDialog;

import dao.DaoHelper;
import payment.util.ImageStorage;
import database.DiscernFileBean;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** The Files tab lists what the app saved, reopens, renames, deletes and shares it. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SavedFilesTest {
    /**
     * Both the default and the "login" preference files are emptied with commit, which writes
     * synchronously, so the activities built afterwards read no values left by an earlier test.
     */
    @Before
    public void clearPrefs() {
        SpUtils.getDefault().preferences.edit().clear().commit();
        SpUtils.getInstance("login").preferences.edit().clear().commit();
    }

    /**
     * Shortcut over the predicate form: done once the fragment's item list holds exactly expected
     * entries.
     */
    private static void settle(NewFileFragment files, int expected) throws InterruptedException {
        settle(() -> files.getItems().size() == expected);
    }

    /**
     * Polls at most 150 rounds. Each round advances the paused main looper's clock by 20 ms and
     * also sleeps 20 ms of real time, so work finishing on other threads can post back and be run.
     * That gives about 3 s of each at most. The loop stops as soon as done holds, and the last
     * idle always runs once more so callbacks posted at the very end still execute. If the
     * condition never holds nothing is thrown here; the caller's assertion reports it.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Draws a 40×60 opaque red bitmap and writes it as a full-quality PNG into the app's files
     * dir, replacing any file of that name, then returns the absolute path for a record's image
     * field.
     */
    private static String png(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The Files tab of the main screen, loaded with the records the DAO holds. */
    private static NewFileFragment filesTab(MainActivity main, int expected) throws InterruptedException {
        NewFileFragment files = main.newFileFragment;
        settle(files, expected);
        // Failing here means the load never reached the expected count within settle's limit, so
        // callers always receive a tab in a known state.
        assertEquals(expected, files.getItems().size());
        return files;
    }

    /** The list's own item view for row {@code position}, as the list binds it. */
    private static NewItemFileLayoutBinding row(NewFileFragment files, int position) {
        // Calls onCreateViewHolder and onBindViewHolder directly, with a throwaway FrameLayout as
        // parent, instead of relying on which rows the RecyclerView has laid out. The returned
        // binding is bound for that position, and tests click its views as they would a real row.
        NewFileListAdapt adapter = (NewFileListAdapt) files.getFileBinding().fileList.getAdapter();
        BaseViewHolder<NewItemFileLayoutBinding> holder =
                adapter.onCreateViewHolder(new FrameLayout(files.requireContext()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.binding;
    }

    /** Opens the only saved text record from the Files tab and starts the screen it names. */
    private static NewWordDiscernActivity reopenTextRecord(String name) throws Exception {
        // The record's image path is a real PNG, and row 0 is the only row, so the click opens
        // exactly this record. The final idle runs whatever the word screen posted during setup
        // before the caller touches it.
        DaoHelper.mDaoSession.discernFileBeanDao.insert(
                new DiscernFileBean(null, name, "识别的文字", "文字识别", png("page.png"), "0", "1", "2026-12-16 10:00"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(filesTab(main, 1), 0).getRoot().performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        NewWordDiscernActivity screen = Robolectric.buildActivity(NewWordDiscernActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theFilesTabListsSavedRecordsNewestFirstAndTogglesEditMode() throws Exception {
        DiscernFileBeanDao dao = DaoHelper.mDaoSession.discernFileBeanDao;
        // Inserted oldest first; the assertions below expect the list to reverse this order, with
        // the later record at index 0.
        dao.insert(new DiscernFileBean(null, "旧合同", "第一行", "文字识别", "/a.jpg", "0", "1", "2026-12-15 10:00"));
        dao.insert(new DiscernFileBean(null, "新合同", "第二行", "文字识别", "/b.jpg", "0", "1", "2026-12-16 10:00"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewFileFragment files = main.newFileFragment;
        settle(files, 2);
        assertEquals(2, files.getItems().size());
        assertEquals("新合同", files.getItems().get(0).disBean.fileName);
        assertEquals("旧合同", files.getItems().get(1).disBean.fileName);
        assertEquals(2, files.getFileBinding().fileList.getAdapter().getItemCount());

        // settle with the same count returns at once because the size is already 2, so here it
        // only runs pending main-thread work once before isShowEdit is read.
        files.getFileBinding().editFileTv.performClick();
        settle(files, 2);
        assertTrue(files.getItems().get(0).isShowEdit);
        files.getFileBinding().cancelEditTv.performClick();
        settle(files, 2);
        assertFalse(files.getItems().get(0).isShowEdit);
    }

    @Test
    public void aNewMainScreenAfterASaveListsEachRecordOnce() throws Exception {
        DiscernFileBeanDao dao = DaoHelper.mDaoSession.discernFileBeanDao;
        dao.insert(new DiscernFileBean(null, "旧合同", "第一行", "文字识别", "/a.jpg", "0", "1", "2026-12-15 10:00"));
        dao.insert(new DiscernFileBean(null, "新合同", "第二行", "文字识别", "/b.jpg", "0", "1", "2026-12-16 10:00"));
        // With needRefresh set, the list is loaded both on view creation and on resume, as the
        // loop comment below says. The test checks that after both loads the list holds 2 items,
        // not 4.
        ImageStorage.needRefresh = true;

        NewFileFragment files = filesTab(Robolectric.buildActivity(MainActivity.class).setup().get(), 2);
        // Both loads (the view's and the resume's) are over well within this.
        for (int i = 0; i < 10; i++) {
            // Unlike settle, this loop never stops early: the count already equals 2 after the
            // first load, so only waiting the full ten rounds gives a second load the chance to
            // add rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(2, files.getItems().size());
    }

    @Test
    public void aSavedTextRecordReopensInTheWordScreenWithItsText() throws Exception {
        // Created first so the exact path can be compared with the filePath extra below.
        String page = png("page.png");
        DaoHelper.mDaoSession.discernFileBeanDao.insert(
                new DiscernFileBean(null, "合同", "识别的文字", "文字识别", page, "0", "1", "2026-12-16 10:00"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(filesTab(main, 1), 0).getRoot().performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewWordDiscernActivity.class.getName(), opened.getComponent().getClassName());
        // The localLoad extra and the fileName and filePath extras are the intent's whole contract
        // with the word screen checked here; the built screen must then show the record's name and
        // stored text.
        assertEquals("KEY", opened.getStringExtra("localLoad"));
        assertEquals("合同", opened.getExtras().getString("fileName"));
        assertEquals(page, opened.getExtras().getString("filePath"));
        NewWordDiscernActivity screen = Robolectric.buildActivity(NewWordDiscernActivity.class, opened).setup().get();
        assertEquals("合同", screen.getBinding().titleText.getText().toString());
        assertEquals("识别的文字", screen.getBinding().discernText.getText().toString());
    }

    @Test
    public void renamingAReopenedRecordShowsTheNewName() throws Exception {
        NewWordDiscernActivity screen = reopenTextRecord("合同");
        // This button opens a FileEditDialog prefilled with the current name. Confirming must
        // dismiss it and update both the title view and the session holder's first entry.
        screen.findViewById(R.id.save_line_text).performClick();
        FileEditDialog dialog = (FileEditDialog) ShadowDialog.getLatestDialog();
        assertEquals("合同", ((EditText) dialog.findViewById(R.id.et_up_file_name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_up_file_name)).setText("租房合同");
        dialog.findViewById(R.id.up_file_name_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("租房合同", screen.getBinding().titleText.getText().toString());
        assertEquals("租房合同", screen.getSessionHolder().getEntry(0).title);
    }

    @Test
    public void anEmptyNameIsRefusedOnRename() throws Exception {
        NewWordDiscernActivity screen = reopenTextRecord("合同");
        screen.findViewById(R.id.save_line_text).performClick();
        FileEditDialog dialog = (FileEditDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_up_file_name)).setText("");
        dialog.findViewById(R.id.up_file_name_confirm).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("合同", screen.getBinding().titleText.getText().toString());
    }

    /** The Files tab with an older and a newer record, in edit mode. */
    private NewFileFragment twoRecordsInEditMode() throws Exception {
        DiscernFileBeanDao dao = DaoHelper.mDaoSession.discernFileBeanDao;
        // Both records get real PNG files, unlike the first test's plain paths, since these rows
        // are bound and clicked.
        dao.insert(new DiscernFileBean(null, "旧合同", "第一行", "文字识别", png("old.png"), "0", "1", "2026-12-15 10:00"));
        dao.insert(new DiscernFileBean(null, "新合同", "第二行", "文字识别", png("new.png"), "0", "1", "2026-12-16 10:00"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewFileFragment files = filesTab(main, 2);
        // Entering edit mode; settle with an unchanged count only runs pending main-thread work.
        files.getFileBinding().editFileTv.performClick();
        settle(files, 2);
        return files;
    }

    @Test
    public void deletingASelectedRecordInEditModeRemovesIt() throws Exception {
        NewFileFragment files = twoRecordsInEditMode();
        DiscernFileBeanDao dao = DaoHelper.mDaoSession.discernFileBeanDao;
        // Given the newest-first order, row 0 is the newer record. Ticking it and deleting must
        // leave only the older one, both in the list and in the DAO, and must leave edit mode.
        row(files, 0).selectFileCb.performClick();
        files.getFileBinding().delFileTv.performClick();
        settle(files, 1);

        assertEquals(1, files.getItems().size());
        assertEquals("旧合同", files.getItems().get(0).disBean.fileName);
        assertEquals(1, dao.loadAll().size());
        assertEquals("旧合同", dao.loadAll().get(0).fileName);
        assertFalse(files.getItems().get(0).isShowEdit);
    }

    @Test
    public void aRowReusedForAnUnselectedRecordShowsNoTick() throws Exception {
        NewFileFragment files = twoRecordsInEditMode();
        NewFileListAdapt adapter = (NewFileListAdapt) files.getFileBinding().fileList.getAdapter();
        // One holder is bound to row 0, ticked, then rebound to row 1, the way a recycled view is
        // reused. Binding must reset the checkbox from row 1's own state rather than keep the
        // earlier tick.
        BaseViewHolder<NewItemFileLayoutBinding> holder = adapter.onCreateViewHolder(new FrameLayout(files.requireContext()), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.binding.selectFileCb.performClick();
        assertTrue(holder.binding.selectFileCb.isChecked());
        adapter.onBindViewHolder(holder, 1);
        assertFalse(holder.binding.selectFileCb.isChecked());
    }

    @Test
    public void sharingAReopenedRecordSendsItsTextAsAPdf() throws Exception {
        NewWordDiscernActivity screen = reopenTextRecord("合同");
        screen.findViewById(R.id.export_file).performClick();
        FileShareDialog dialog = (FileShareDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(2131297234).performClick();
        // Polling with peek leaves the started intent in the queue, so getNextStartedActivity
        // below can still read it.
        settle(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT. Its stream URI's last segment must
        // be the record name plus .pdf, and that file under DocumentManager.scannerDir must be
        // non-empty.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("合同.pdf", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        assertTrue(new File(app.path.DocumentManager.scannerDir, "合同.pdf").length() > 0);
        // The dialog's showing flag may clear only after later main-thread work, hence the wait
        // before asserting it.
        settle(() -> !dialog.getViewModel().showing);
        assertFalse(dialog.getViewModel().showing);
    }

    @Test
    public void myDocumentsFromTheAccountMenuListsTheSavedDocuments() throws Exception {
        // A login value is stored before MainActivity is built, so the home screen sees a
        // signed-in user when the menu is opened.
        SpUtils.getInstance("login").preferences.edit().putString("loginBean",
                "{\"ret\":200,\"data\":{\"id\":10001,\"type\":0,\"vip\":0,\"vipexpiretime\":\"\",\"mobile\":\"13800000000\"}}")
                .commit();
        // The document goes through FileRepository's DAO, not the discern-record DAO the Files tab
        // reads; MyDocumentActivity must list exactly this one.
        FileRepository.instance.fileDao.insertEntity(new FileBean(null, "文字", "导出.pdf", "/save/导出.pdf", "2026-12-16 10:00", 3));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentHomeLayoutBinding) main.homeFragment.binding).addImage.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.status_bar_menu_item_continuous_textView).performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MyDocumentActivity.class.getName(), opened.getComponent().getClassName());
        MyDocumentActivity documents = Robolectric.buildActivity(MyDocumentActivity.class, opened).setup().get();
        assertEquals(1, documents.viewModel.items.size());
        assertEquals("导出.pdf", ((FileItemVM) documents.viewModel.items.get(0)).fileBean.get().getFileName());
    }

    @Test
    public void deletingWithNothingSelectedIsRefused() throws Exception {
        DiscernFileBeanDao dao = DaoHelper.mDaoSession.discernFileBeanDao;
        dao.insert(new DiscernFileBean(null, "合同", "第一行", "文字识别", "/a.jpg", "0", "1", "2026-12-16 10:00"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewFileFragment files = filesTab(main, 1);
        files.getFileBinding().editFileTv.performClick();
        settle(files, 1);
        files.getFileBinding().delFileTv.performClick();
        // Runs the posted work so the refusal toast exists before its text is read; the DAO must
        // still hold its single row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有选择删除项", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, dao.loadAll().size());
    }
}
