/*
 * Hosts an AR measuring screen: it reads the measure type from the launching intent, makes sure
 * the camera permission is held, then picks one AR fragment and adds it to the container. Devices
 * whose model is in a shared list use the AR Engine fragment if that APK is ready; other devices
 * need ARCore installed, and otherwise get an install dialog or a toast followed by finish.
 * Distance and area fragments come from lazy holders fed by the two factory singletons, and the
 * one attached is kept in callback. The remaining public methods update the overlay: they swap the
 * hint and permission views, set the hint text and format distance, length and area readings.
 */
package com.ixravo.module_ruler.ui.activity;

import com.valrobex.androidscanner.R;
import app.ruler.listener.ArCodeClickListener;
import app.ruler.listener.ArCodePermissionClickListener;

import util.AppUtils;

import lazyinit.CutItem;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravo.module_ruler.ui.fragment.AreaArFragment;
import com.ixravo.module_ruler.ui.fragment.DistanceArFragment;
import com.ixravo.module_ruler.ui.fragment.HuaweiArFragment;
import com.elmemex.base.baseclass.BaseActivity;
import com.elmemex.base.util.permission.PermissionDialog;
import com.google.ar.core.ArCoreApk;
import com.huawei.hiar.AREnginesApk;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lang.LazyValue;
import kotlin.Unit;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

import com.facebook.drawee.interfaces.DraweeController;

import app.listeners.ConfirmClickListener;
import app.listeners.DialogClickListener;

import app.dialog.EmptyAction;
import app.dialog.ToastPermissionRequestAction;

import app.bootstrap.AppInitApplication;

import kotlin.collections.CollectionsKt;

import ui.task.ClickHandler;

import app.device.LazyValues;

import permission.PermissionChecker3;

import kotlin.jvm.internal.Lambda;
import callbacks.Callback2;

import callback.ResultCallback;

public final class RulerByARCode extends BaseActivity {
    public static final int STABLE;
    /**
     * Holder for the distance fragment; the fragment is only built when getValue is first called
     * during setup.
     */
    public final LazyValue distanceFragment;
    public final LazyValue areaFragment;
    
    /**
     * The fragment that was added to the container, typed as a ResultCallback; it stays null until
     * setup reaches the transaction.
     */
    public ResultCallback callback;
    /**
     * A value of 2 selects area measuring, and any other value selects distance; it also picks the
     * hint text in showHint.
     */
    public int measureType;
    /**
     * Keyed by view id; only views that were actually found get stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        STABLE = 0;
    }
    
    public RulerByARCode() {
        super();
        // Neither fragment is built here, so the AR Engine path never creates either one.
        this.distanceFragment = CutItem.lazy(DistanceFragmentFactory.INSTANCE );
        this.areaFragment = CutItem.lazy(AreaFragmentFactory.INSTANCE );
        this.measureType = 1;
    }
    
    @Override
    public void initView() {
        // Replaces the constructor default with the intent extra, and falls back to 1 (distance)
        // when the extra is absent.
        this.measureType = this.getIntent().getIntExtra("measure_type_key", 1);
        // A single-entry list, so the check and the request below are about the camera permission
        // only.
        final List permissions = CollectionsKt.listOf(Manifest.permission.CAMERA);
        // Runs once the camera permission is granted: picks the AR fragment and wires up the views.
        final class GrantedAction extends Lambda implements Callback2 {
            @Override
            public Object invoke() {
                setUp: {
                    ResultCallback fragment;
                    // A match sends the device down the AR Engine path, and the ARCore checks in
                    // the else branch are skipped.
                    if (((List) LazyValues.deviceModels.getValue()).contains(Build.MODEL)) {
                        // When the AR Engine APK is not ready, the activity opens
                        // ConnectAppMarketActivity and finishes without adding a fragment.
                        if (!AREnginesApk.isAREngineApkReady(RulerByARCode.this.getApplicationContext())) {
                            RulerByARCode.this.startActivity(new Intent(RulerByARCode.this, ConnectAppMarketActivity.class));
                            RulerByARCode.this.finish();
                            break setUp;
                        }
                        fragment = new HuaweiArFragment(RulerByARCode.this, RulerByARCode.this.measureType);
                    }
                    else {
                        // A one-element list, so the loop below comes true only when
                        // checkAvailability returns SUPPORTED_INSTALLED.
                        final List supported = CollectionsKt.listOf(ArCoreApk.Availability.SUPPORTED_INSTALLED);
                        boolean available = false;
                        for (Object item : supported) {
                            if (ArCoreApk.getInstance().checkAvailability(RulerByARCode.this) == item) {
                                available = true;
                                break;
                            }
                        }
                        if (!available) {
                            // Asks for availability a second time so it can pick which failure
                            // path to take.
                            final ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(RulerByARCode.this);
                            String state;
                            // Only the two installable states give a non-empty string; every other
                            // state, such as an unsupported device, leaves it empty and leads to
                            // the toast and finish below.
                            switch (availability) {
                                case SUPPORTED_NOT_INSTALLED: {
                                    state = "SUPPORTED_NOT_INSTALLED";
                                    break;
                                }
                                case SUPPORTED_APK_TOO_OLD: {
                                    state = "SUPPORTED_APK_TOO_OLD";
                                    break;
                                }
                                default: {
                                    state = "";
                                    break;
                                }
                            }
                            // A non-empty state means ARCore could be installed or updated, so a
                            // dialog that cannot be cancelled is shown and the activity stays
                            // open.
                            if (state.length() > 0) {
                                new AlertDialog.Builder(RulerByARCode.this)
                                        .setTitle("\u5b89\u88c5")
                                        .setMessage("\u624b\u673a\u9700\u8981\u5b89\u88c5Google Play Services for AR\u7ec4\u4ef6\uff0c\u662f\u5426\u524d\u5f80\u5b89\u88c5")
                                        .setPositiveButton("\u524d\u5f80", new ConfirmClickListener(RulerByARCode.this, 1))
                                        .setNegativeButton("\u53d6\u6d88", new DialogClickListener(RulerByARCode.this, 1))
                                        .setCancelable(false)
                                        .show();
                                // Breaking out of setUp skips only the fragment transaction; the
                                // hint, the animation and the click listeners below are still set
                                // up on every path, including those that call finish.
                                break setUp;
                            }
                            AppUtils.showToast(RulerByARCode.this, "\u624b\u673a\u4e0d\u652f\u6301\u8be5\u529f\u80fd");
                            RulerByARCode.this.finish();
                            break setUp;
                        }
                        // For example, measure_type_key = 2 gives the area fragment, while 1 or
                        // any other number gives the distance fragment.
                        fragment = RulerByARCode.this.measureType == 2
                                ? (AreaArFragment) RulerByARCode.this.areaFragment.getValue()
                                : (DistanceArFragment) RulerByARCode.this.distanceFragment.getValue();
                    }
                    // Assigned before the transaction, so callback is already set when the
                    // fragment attaches.
                    RulerByARCode.this.callback = fragment;
                    final FragmentTransaction transaction = RulerByARCode.this.getSupportFragmentManager().beginTransaction();
                    // The cast relies on each chosen object being both a ResultCallback and a
                    // Fragment.
                    transaction.add(R.id.ar_fragment_container, (Fragment) RulerByARCode.this.callback).commit();
                }
                // Position 1 is neither 3 nor 2, so showHint falls through to its last text.
                RulerByARCode.this.showHint(1);
                final Uri uri = Uri.parse("asset://" + RulerByARCode.this.getPackageName() + "/phone.webp");
                final PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setUri(uri);
                builder.setAutoPlayAnimations(true);
                final DraweeController controller = builder.build();
                ((SimpleDraweeView) RulerByARCode.this.findViewCached(R.id.ar_gif_view)).setController(controller);
                ((ImageView) RulerByARCode.this.findViewCached(R.id.back_image)).setOnClickListener(new ArCodePermissionClickListener(RulerByARCode.this, 0));
                ((ImageView) RulerByARCode.this.findViewCached(R.id.ar_close_image)).setOnClickListener(new ArCodeClickListener(RulerByARCode.this, 0));
                ((TextView) RulerByARCode.this.findViewCached(R.id.ar_back_text)).setOnClickListener(new ClickHandler(RulerByARCode.this, 17));
                ((ImageView) RulerByARCode.this.findViewCached(R.id.ar_permission_image)).setOnClickListener(new ArCodePermissionClickListener(RulerByARCode.this, 1));
                ((TextView) RulerByARCode.this.findViewCached(R.id.ar_start_text)).setOnClickListener(new ArCodeClickListener(RulerByARCode.this, 1));
                return Unit.INSTANCE;
            }

            public GrantedAction() {
                super(0);
            }
        }
        // The same object is either run at once or handed to the permission dialog, so setup
        // follows one code path however the permission is granted.
        final Callback2<Unit> grantedAction = new GrantedAction();
        // When the permission is already held, setup runs at once and no dialog is shown.
        if (PermissionChecker3.hasPermissions(this, permissions)) {
            grantedAction.invoke();
        }
        else {
            AppInitApplication.enableNavBarColor = false;
            // The request action receives the permission list and grantedAction, and EmptyAction
            // is passed as the second action.
            final PermissionDialog dialog = new PermissionDialog(this, new ToastPermissionRequestAction(this, "\u8be5\u529f\u80fd\u9700\u8981\u76f8\u673a\u6743\u9650\uff0c\u662f\u5426\u524d\u5f80\u6388\u6743\uff1f", permissions, grantedAction), EmptyAction.INSTANCE);
            dialog.setContent("\u8be5\u529f\u80fd\u9700\u8981\u76f8\u673a\u6743\u9650\uff0c\u662f\u5426\u524d\u5f80\u6388\u6743\uff1f");
            dialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ruler_by_ar_code;
    }
    
    /**
     * The mirror of showPreview: it hides the hint text and the animation, and shows the
     * permission layout and its image.
     */
    public final void showInitialState() {
        this.hideViews(new View[] { (TextView)this.findViewCached(R.id.ar_hint_text), (SimpleDraweeView)this.findViewCached(R.id.ar_gif_view) });
        this.showViews(new View[] { (ConstraintLayout)this.findViewCached(R.id.ar_permission_layout), (ImageView)this.findViewCached(R.id.ar_permission_image) });
    }
    
    /**
     * Shows the hint text and the animation, and hides the permission layout and its image.
     */
    public final void showPreview() {
        this.showViews(new View[] { (TextView)this.findViewCached(R.id.ar_hint_text), (SimpleDraweeView)this.findViewCached(R.id.ar_gif_view) });
        this.hideViews(new View[] { (ConstraintLayout)this.findViewCached(R.id.ar_permission_layout), (ImageView)this.findViewCached(R.id.ar_permission_image) });
    }
    
    public final void hideDistanceLabel() {
        this.hideViews(new View[] { (TextView)this.findViewCached(R.id.ar_tip_text) });
    }
    
    public final void hideMeasureResult() {
        this.hideViews(new View[] { (TextView)this.findViewCached(R.id.ar_measure_text) });
    }
    
    /**
     * Always makes the permission layout visible first, then picks the text by position: 3 gives
     * one fixed text, 2 gives a text chosen by measureType (empty for a type other than 1 or 2),
     * and any other position gives the default text.
     */
    public final void showHint(final int position) {
        ((View)this.findViewCached(R.id.ar_permission_layout)).setVisibility(View.VISIBLE);
        String setText = null;
        Label_0103: {
            if (position == 3) {
                setText = "\u6d4b\u91cf\u7ed3\u679c\u53ef\u80fd\u5b58\u5728\u8bef\u5dee\uff0c\u4ec5\u4f9b\u53c2\u8003";
            }
            else {
                if (position == 2) {
                    switch (this.measureType) {
                        default: {
                            setText = "";
                            break;
                        }
                        case 2: {
                            setText = "\u8bf7\u7ee7\u7eed\u6dfb\u52a0\u70b9\u5e76\u95ed\u5408";
                            break;
                        }
                        case 1: {
                            setText = "\u6dfb\u52a0\u7ec8\u70b9";
                            break;
                        }
                    }
                    // Leaves the labelled block so the assignment below does not overwrite the
                    // text chosen by measureType.
                    break Label_0103;
                }
                setText = "\u6dfb\u52a0\u8d77\u70b9";
            }
        }
        ((TextView)this.findViewCached(R.id.ar_result_text)).setText((CharSequence)setText);
    }

    // Looks a view up once and keeps it for later calls.
    public View findViewCached(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        // A view that is not found is never cached, so asking for a missing id calls findViewById
        // again each time.
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                viewCache.put(id, view);
            }
        }
        return view;
    }
    
    /**
     * Shows the tip label and writes n to it, using centimetres below 1.0 and metres from 1.0 up;
     * for example 0.456 gives 45.60cm and 1.5 gives 1.50m, with two decimals in the default
     * locale.
     */
    public final void showDistance(final double n) {
        this.showViews(new View[] { (TextView)this.findViewCached(R.id.ar_tip_text) });
        final TextView textView = (TextView)this.findViewCached(R.id.ar_tip_text);
        String format;
        if (n < 1.0) {
            format = String.format("%.2fcm", Arrays.copyOf(new Object[] { n * 100.0 }, 1));
        }
        else {
            format = String.format("%.2fm", Arrays.copyOf(new Object[] { n }, 1));
        }
        textView.setText((CharSequence)format);
    }
    
    /**
     * Writes n to the measure label with the same split: 0.3 gives a value of 30.00cm and 2.0
     * gives 2.00m, each after a fixed prefix.
     */
    public final void showLength(final double n) {
        ((View)this.findViewCached(R.id.ar_measure_text)).setVisibility(View.VISIBLE);
        final TextView textView = (TextView)this.findViewCached(R.id.ar_measure_text);
        String format;
        if (n < 1.0) {
            format = String.format("\u6d4b\u91cf\u51fa\u7684\u957f\u5ea6\u4e3a%.2fcm", Arrays.copyOf(new Object[] { n * 100.0 }, 1));
        }
        else {
            format = String.format("\u6d4b\u91cf\u51fa\u7684\u957f\u5ea6\u4e3a%.2fm", Arrays.copyOf(new Object[] { n }, 1));
        }
        textView.setText((CharSequence)format);
    }
    
    /**
     * Areas below 1.0 are multiplied by 10000 to give square centimetres, so 0.25 gives
     * 2500.00cm², while 3.0 stays as 3.00m².
     */
    public final void showArea(final double n) {
        ((View)this.findViewCached(R.id.ar_measure_text)).setVisibility(View.VISIBLE);
        final TextView textView = (TextView)this.findViewCached(R.id.ar_measure_text);
        String format;
        if (n < 1.0) {
            format = String.format("\u6d4b\u91cf\u51fa\u7684\u9762\u79ef\u4e3a%.2fcm\u00b2", Arrays.copyOf(new Object[] { n * 10000.0 }, 1));
        }
        else {
            format = String.format("\u6d4b\u91cf\u51fa\u7684\u9762\u79ef\u4e3a%.2fm\u00b2", Arrays.copyOf(new Object[] { n }, 1));
        }
        textView.setText((CharSequence)format);
    }
}
