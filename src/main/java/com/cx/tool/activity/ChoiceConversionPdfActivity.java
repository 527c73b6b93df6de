/*
 * Lists PDF files on the device for one PDF tool, lets the user pick one from that list or from a
 * system file picker, and hands the choice to that tool's processing. loadPdfFiles passes four
 * callbacks to syncRun: one shows the progress dialog and clears the list, ScanPdfFilesTask fills
 * pdfFiles and reports whether it found anything, one filters and shows the result, and one shows
 * the empty layout. handleToolAction picks a background task and a follow-up action from toolKey
 * and runs both through runWithStoragePermission. Each pair shares state through selectedPath or
 * through holder objects created for that call. The tool key comes from the launching intent.
 */
package com.cx.tool.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.scanner.ScannerApp;
import androidx.core.os.BundleKt;
import app.callback.ChoiceConversionItemHandler;
import app.callback.PdfChoiceClickListener;
import app.click.ViewClickHandler;
import com.cx.tool.R;
import com.cx.tool.adapt.ConversionPdfAdapt;
import com.cx.tool.databinding.ActivityChoicePdfBinding;
import com.cx.tool.widget.ActionBar;
import com.valrobex.base.viewmodel.CameraViewModel;
import core.LazyValue;
import kotlin.Pair;
import kotlin.Unit;
import app.popup.LoadingDialog;
import callbacks.Callback2;
import ui.task.ClickHandler;
import app.imaging.ActivityStack;
import helper.PathResolver;
import lazy.LazyFactory;
import model.PdfSource;
import naming.DocumentNames;
import app.pdf.PdfImageExporter;
import permission.PermissionChecker;
import navigation.DensityUtils;
import runtime.CancelAction;
import runtime.FailAction;
import app.cardtype.CardType;
import app.path.DocumentManager;
import text.TextMatcher;
import text.TextSplitter;
import toast.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ChoiceConversionPdfActivity extends MBaseActivity {
    /**
     * Code that onActivityResult matches against the picker result. The constructor sets it to
     * 10005.
     */
    public final int requestCode;
    /**
     * Columns that ScanPdfFilesTask requests from the MediaStore files table when it scans the
     * whole external volume.
     */
    public final static String[] PROJECTION = new String[]{MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.TITLE};
    /**
     * Kept so onDestroy can unregister it. It stays null until onStorageReady has run, and
     * onDestroy checks for that.
     */
    public BroadcastReceiver receiver;
    /**
     * Lazily built view binding. The first getMBinder call inflates the layout and checks that
     * every required child view exists.
     */
    public final LazyValue mBinder;

    @Override
    public void onStorageReady() {
        // ScanPdfFilesTask treats this exact path as "query MediaStore for every .pdf on external
        // storage" rather than as a folder to walk.
        loadPdfFiles("/storage/emulated/0/Android/data");
        Bundle extras = getIntent().getExtras();
        // With no extras toolKey is null, and handleToolAction then returns without doing
        // anything.
        if (extras == null) {
            this.toolKey = null;
        } else {
            String string = extras.getString("PDF_TOOL_KEY");
            this.toolKey = string;
        }
        // The two working folders are created only when all-files access is granted. ReducePdfTask
        // saves into scannerDir on releases above Q.
        if (PermissionChecker.hasPermission(ScannerApp.appContext2, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            DocumentManager.ensureDirectory(DocumentManager.discernDir);
            DocumentManager.ensureDirectory(DocumentManager.scannerDir);
            Log.i("LogUtils:", "目录创建成功");
        }

        // Registered on the activity context so that the unregister in onDestroy matches it.
        this.receiver = new ScanBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sanren.androidsaomiaoyiMBroadcastValue");
        registerReceiver(this.receiver, intentFilter);
    }


    /**
     * Closes every activity tracked by ActivityStack when the app-specific action arrives. It is
     * static, so it holds no reference to this activity.
     */
    public static final class ScanBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "com.sanren.androidsaomiaoyiMBroadcastValue")) {
                ActivityStack.finishAll();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the ActivityStack.addActivity call made at the end of onCreate.
        ActivityStack.removeActivity(this);
        if (this.receiver != null) {
            unregisterReceiver(this.receiver);
        } else {
            Log.i("LogUtils:", "onDestroy unregisterReceiver");
        }
    }

    /**
     * Holds the joined page-image paths returned by renderPages. The read task in handleToolAction
     * writes it, and the open task splits it.
     */
    public String selectedPath;
    /**
     * Backing list of the adapter, so changes here appear after notifyDataSetChanged. loadPdfFiles
     * clears and refills it.
     */
    public List<PdfSource> pdfFiles = new ArrayList<PdfSource>();
    /**
     * Caches the filtered result of the first non-empty scan of the fixed download folder.
     * ScanPdfFilesTask reuses it on later scans of that folder.
     */
    public List<PdfSource> downloadFiles = new ArrayList<PdfSource>();
    /**
     * Same kind of cache for the fixed receive folder.
     */
    public List<PdfSource> qqFiles = new ArrayList<PdfSource>();
    public ConversionPdfAdapt adapt;
    public String toolKey;
    public PdfImageExporter pdfReadManage;

    /**
     * Rescans path into pdfFiles. All four steps close over path and this activity's lists, so
     * each call builds its own set of callbacks.
     */
    public final void loadPdfFiles(final String path) {
        LoadingDialog dialog = getProgressDialog();
        String string = dialog.context.getResources().getString(R.string.tap_to_turnon_notify);
        dialog.message = string;
        // First step: shows the dialog and empties the visible list before the scan adds to
        // pdfFiles.
        final Callback2 clearFileListTask = new Callback2() {
            @Override
            public Object invoke() {
                getProgressDialog().show();
                pdfFiles.clear();
                adapt.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
        };
        final Callback2 scanPdfFilesTask = new ScanPdfFilesTask(path, this);
        final Callback2 scanFilteredFilesTask = new Callback2() {
            @Override
            public Object invoke() {
                // Files larger than 20 MB are left out of the list
                ArrayList<PdfSource> arrayList = new ArrayList<PdfSource>();
                for (PdfSource pdfSource : pdfFiles) {
                    // 20971520 is 20 × 1024 × 1024. A file of exactly 20 MB is kept, and one byte
                    // more is dropped.
                    if (20971520L >= pdfSource.size) {
                        arrayList.add(pdfSource);
                    } else {
                        Log.i("LogUtils:", "体积较大的文件:" + pdfSource.name);
                    }
                }
                pdfFiles.clear();
                pdfFiles.addAll(arrayList);
                // Remember the WeChat and QQ results so later scans of those folders can reuse them
                if (Objects.equals(path, "/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download") && downloadFiles.isEmpty()) {
                    downloadFiles.addAll(pdfFiles);
                } else if (Objects.equals(path, "/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv") && qqFiles.isEmpty()) {
                    qqFiles.addAll(pdfFiles);
                }

                adapt.notifyDataSetChanged();
                getProgressDialog().dismiss();
                // Hides the empty-state layout, because the scan step reported at least one file.
                MBaseActivity.hideViews(ChoiceConversionPdfActivity.this, new View[]{getMBinder().noFileLayout}, false, 2, null);
                return Unit.INSTANCE;
            }
        };
        // Step for a scan that found nothing: it shows the empty layout instead of the list.
        final Callback2 showScanFailureTask = new Callback2() {
            @Override
            public Object invoke() {
                showViews(new View[]{getMBinder().noFileLayout});
                getProgressDialog().dismiss();
                Log.i("LogUtils:", "失败");
                return Unit.INSTANCE;
            }
        };
        // The order matters. The clear step must empty pdfFiles before the scan appends to it, and
        // the filter step reads what the scan left behind.
        syncRun(clearFileListTask, scanPdfFilesTask, scanFilteredFilesTask, showScanFailureTask);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                try {
                    // First attempt. If it throws, the catch tries a second way on Q and above,
                    // and below Q path stays null.
                    path = PathResolver.resolvePath(getActivity(), uri);
                } catch (Exception e) {
                    path = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Context context;
                        context = getActivity();
                        File outputFile = null;
                        // A file Uri already names a path and is used directly.
                        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
                            String path2 = uri.getPath();
                            outputFile = new File(path2);
                            Log.e("LogUtils", "SCHEME_FILE_1");
                        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                            Log.e("LogUtils", "SCHEME_CONTENT_2");
                            ContentResolver contentResolver = context.getContentResolver();
                            // A content Uri is copied into the external cache directory under its
                            // display name, because the tools take a file path.
                            Cursor returnCursor = contentResolver.query(uri, null, null, null, null);
                            if (returnCursor.moveToFirst()) {
                                String displayName = returnCursor.getString(returnCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                                String name = displayName == null ? null : new File(displayName).getName();
                                try {
                                    InputStream inputStream = contentResolver.openInputStream(uri);
                                    //获取外部缓存目录
                                    String absolutePath = context.getExternalCacheDir().getAbsolutePath();
                                    // Math.random() is in [0, 1), so the prefix is 1000 to 2000.
                                    // For example, 0.25 gives 1250, and "a.pdf" becomes
                                    // "1250a.pdf".
                                    String fileName = Math.round((Math.random() + 1) * 1000) + name;
                                    outputFile = new File(absolutePath, fileName);
                                    // try-with-resources closes both the input and the output
                                    // stream, even when the copy fails.
                                    try (InputStream source = inputStream;
                                         FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                                        FileUtils.copy(source, fileOutputStream);
                                    }
                                } catch (IOException e2) {
                                    // A failed copy leaves path null, which leads to the
                                    // format-error toast below.
                                    outputFile = null;
                                    e2.printStackTrace();
                                }
                            }
                            returnCursor.close();
                        }
                        if (outputFile != null) {
                            path = outputFile.getAbsolutePath();
                        }
                    }
                    Log.e("LogUtils", "选择路径异常，使用第二种方案");
                }
                String str = path;
                // Only a non-null path ending in ".pdf" reaches the tool. A null path from both
                // attempts, or any other extension, shows the format-error toast.
                if ((str != null) && TextMatcher.endsWith(str, ".pdf", false, 2)) {
                    DocumentFile file = DocumentFile.fromFile(new File(path));
                    handleToolAction(new PdfSource(file), this.toolKey);
                } else {
                    ToastUtil.show(getActivity(), "格式错误,请选择PDF文件");
                }

                Log.i("LogUtils:", "选择路径--->" + path);
            }
        }
    }

    /**
     * Chooses a read task and an open action by tool key. The read task returns whether it
     * produced output. Unknown keys, a null key or a null source return without starting anything.
     */
    public final void handleToolAction(final PdfSource pdfSource, final String str) {
        if (pdfSource == null || str == null) {
            return;
        }
        CameraViewModel.instance.setRunState(CardType.DuoZhangTake);
        // Progress message shown while the read task runs.
        getProgressDialog().message = "加载时间随着PDF页面数量变化\n请稍后...";
        Callback2 readPdfFromPathTask;
        Callback2 openSplitDocumentTask;
        switch (str) {
            case "PDF提取图片":
            case "PDF页面调整": {
                readPdfFromPathTask = new Callback2() {
                    @Override
                    public final Object invoke() {
                        // The first two tools pass TRUE to renderPages, and the three below pass
                        // FALSE. Success means a non-empty joined path string.
                        selectedPath = pdfReadManage.renderPages(pdfSource, Boolean.TRUE);
                        if (selectedPath != null) {
                            if (selectedPath.length() > 0) {
                                return true;
                            }
                        }
                        return false;
                    }
                };
                openSplitDocumentTask = new Callback2() {
                    @Override
                    public final Object invoke() {
                        // The rendered page images come back as one string joined by "/#/"
                        Objects.requireNonNull(selectedPath);
                        // For example, "a.jpg/#/b.jpg/#/" splits into "a.jpg", "b.jpg" and "". The
                        // empty piece is dropped by the length check below.
                        Iterable<String> parts = TextSplitter.split(selectedPath, new String[]{"/#/"}, false, 0, 6);
                        ArrayList<String> paths = new ArrayList<String>();
                        for (String part : parts) {
                            if (part.length() > 0) {
                                paths.add(part);
                            }
                        }
                        // The next screen gets the page paths through ScannerApp's shared list
                        // rather than through intent extras.
                        ScannerApp.replacePathList(paths);

                        MBaseActivity.startActivityWithExtras(ChoiceConversionPdfActivity.this, DensityUtils.fileScannerActivity, null, null, 6, null);
                        return Unit.INSTANCE;
                    }
                };
                break;
            }
            case "PDF加水印":
            case "PDF加密":
            case "PDF签名": {
                readPdfFromPathTask = new Callback2() {
                    @Override
                    public final Object invoke() {
                        String renderPages = pdfReadManage.renderPages(pdfSource, Boolean.FALSE);
                        selectedPath = renderPages;
                        if (renderPages != null) {
                            if (renderPages.length() > 0) {
                                return true;
                            }
                        }
                        return false;
                    }
                };
                // Same split as above, but it then opens the image-to-PDF screen with the tool key
                // and a new document name.
                openSplitDocumentTask = new Callback2() {
                    @Override
                    public final Object invoke() {
                        Objects.requireNonNull(selectedPath);
                        Iterable<String> parts = TextSplitter.split(selectedPath, new String[]{"/#/"}, false, 0, 6);
                        ArrayList<String> paths = new ArrayList<String>();
                        for (String part : parts) {
                            if (part.length() > 0) {
                                paths.add(part);
                            }
                        }
                        ScannerApp.replacePathList(paths);

                        Pair[] extras = new Pair[2];
                        // toolKey cannot be null here, because handleToolAction returns early when
                        // it is.
                        Objects.requireNonNull(toolKey);
                        extras[0] = new Pair<>("PDF_TOOL_KEY", toolKey);
                        extras[1] = new Pair<>("FileNameKey", "新的文档" + DocumentNames.suffix());
                        MBaseActivity.startActivityWithExtras(ChoiceConversionPdfActivity.this, DensityUtils.imageToPdfActivity, BundleKt.bundleOf(extras), null, 4, null);
                        return Unit.INSTANCE;
                    }
                };
                break;
            }
            case "PDF输出长图": {
                // Holder shared by the two steps. RenderLongImageTask fills it, and
                // OpenLongImageAction reads it.
                FailAction<Bitmap> bitmapRef = new FailAction<>();

                readPdfFromPathTask = new RenderLongImageTask(bitmapRef, this, pdfSource);

                openSplitDocumentTask = new OpenLongImageAction(bitmapRef, this);
                break;
            }
            case "PDF瘦身": {

                // The two size holders are filled by ReducePdfTask. diffSize is computed later by
                // ShowSizeDifferenceAction.
                CancelAction oldSize = new CancelAction();

                CancelAction newSize = new CancelAction();

                CancelAction diffSize = new CancelAction();

                FailAction<String> pdfPath = new FailAction<>();

                // Preset to the source path. The result screen then still receives a path if the
                // reduce task fails, because the task only overwrites it on success.
                pdfPath.value = pdfSource.path;

                readPdfFromPathTask = new ReducePdfTask(oldSize, pdfSource, this, newSize, pdfPath);

                openSplitDocumentTask = new ShowSizeDifferenceAction(diffSize, newSize, oldSize, this, pdfPath);
                break;
            }
            default:
                return;
        }
        // Both tasks are built before this call. The switch above either assigns both or returns.
        MBaseActivity.runWithStoragePermission(this, readPdfFromPathTask, openSplitDocumentTask, false, 4, null);
    }


    public ChoiceConversionPdfActivity() {
        // Inflates the layout and looks up each required child. i always holds the last id looked
        // up, so the exception names the first one that is missing.
        this.mBinder = LazyFactory.create(new Callback2() {
            @Override
            public Object invoke() {
                View inflate = getLayoutInflater().inflate(R.layout.activity_choice_pdf, null, false);
                int i = R.id.choice_pdf_list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, i);
                if (recyclerView != null) {
                    i = R.id.choice_pdf_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (textView != null) {
                        i = R.id.no_file_layout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                        if (linearLayout != null) {
                            i = R.id.choice_pdf_tip;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                            if (textView2 != null) {
                                i = R.id.content_layout;
                                ActionBar actionBar = (ActionBar) ViewBindings.findChildViewById(inflate, i);
                                if (actionBar != null) {
                                    i = R.id.choice_pdf_divider;
                                    View findChildViewById = ViewBindings.findChildViewById(inflate, i);
                                    if (findChildViewById != null) {
                                        i = R.id.cancel_text;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                        if (textView3 != null) {
                                            i = R.id.confirm_text;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                            if (textView4 != null) {
                                                return new ActivityChoicePdfBinding((ConstraintLayout) inflate, recyclerView, textView, linearLayout, textView2, actionBar, findChildViewById, textView3, textView4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // For example, if no_file_layout were absent, the message would end with its
                // resource name.
                String concat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                throw new NullPointerException(concat);
            }
        });
        // The constructor runs before onCreate, so the code is set before any picker result can
        // arrive.
        this.requestCode = 10005;
    }

    public final ActivityChoicePdfBinding getMBinder() {
        return (ActivityChoicePdfBinding) mBinder.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first getMBinder call here inflates the view hierarchy through the lazy value.
        ActivityChoicePdfBinding binding = getMBinder();

        setContentView(binding.rootLayout);
        binding.cancelButton.setOnClickListener(new PdfChoiceClickListener(this, 0));
        binding.confirmButton.setOnClickListener(new ClickHandler(this, 1));
        binding.actionButton.setOnClickListener(new ViewClickHandler(this, 1));
        binding.backButton.setOnClickListener(new PdfChoiceClickListener(this, 1));

        // The adapter wraps pdfFiles itself, so loadPdfFiles only needs to mutate the list and
        // notify.
        this.adapt = new ConversionPdfAdapt(getActivity(), this.pdfFiles);
        binding.titleBar.setTitleText(this.toolKey);
        RecyclerView recyclerView = getMBinder().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(this.adapt);
        this.adapt.itemClickListener = new ChoiceConversionItemHandler(this);

        // handleToolAction's render tasks use this exporter, so they depend on onCreate having
        // run.
        this.pdfReadManage = new PdfImageExporter();

        // Registers the activity so that the broadcast receiver's finishAll also closes it.
        ActivityStack.addActivity(this);

    }
}
