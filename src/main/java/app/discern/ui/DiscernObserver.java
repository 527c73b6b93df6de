/*
 * LiveData observer whose behavior depends on dispatchKind, which also fixes how target and value
 * must be cast. Kinds 0 and 1 react to a CardType on NewWordDiscernActivity and
 * WordDiscernActivity respectively. A multi-page mapping builds one crop view per stored path,
 * titles the screen with the first file name and posts a follow-up task. Single-image mappings add
 * a crop view for the current path and post a runnable carrying the ShouXieTake flag. Kind 2 swaps
 * the tool list in ToolsFragment's adapter. Any other kind reads a VipBean against VipActivity. A
 * value of the wrong type for the kind fails at the cast.
 */
package app.discern.ui;

import app.ad.AdChecks;
import app.cardtype.CardType;
import app.callback.WordPostRunnable;
import app.click.CropTaskRunnable;
import app.task.TaskRunner;
import app.tool.ToolBean;
import app.util3.CommonUtils;
import ui.task.UiActionTask;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.entity.PayBean;
import com.valrobex.androidscanner.common.entity.VipBean;
import com.valrobex.androidscanner.databinding.ActivityNewWordDiscernBinding;
import com.valrobex.androidscanner.databinding.ActivityWordDiscernBinding;
import com.valrobex.androidscanner.databinding.FragmentToolsBinding;
import com.valrobex.androidscanner.discern.activity.NewWordDiscernActivity;
import com.valrobex.androidscanner.discern.activity.PageChangeObserver;
import com.valrobex.androidscanner.discern.activity.WordDiscernActivity;
import com.valrobex.androidscanner.discern.activity.WordPageChangeListener;
import com.valrobex.androidscanner.discern.view.DetectionView;
import com.valrobex.androidscanner.moudle.main.ToolsFragment;
import com.valrobex.androidscanner.moudle.main.adapter.ToolsAdapter;
import com.valrobex.androidscanner.moudle.vip.VipActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DiscernObserver implements Observer {
    public final Object target;
    public final int dispatchKind;

    public DiscernObserver(Object target, int dispatchKind) {
        this.dispatchKind = dispatchKind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // idx counts pages while crop views are added in the multi-page branches. isShouXie starts
        // true and is cleared when the type is not ShouXieTake.
        int idx = 0;
        boolean isShouXie = true;
        CardType SHOUXIE = CardType.ShouXieTake;
        // Casts below depend on dispatchKind, so the creator must pair each kind with a matching
        // target object.
        switch (dispatchKind) {
            case 0: {
                NewWordDiscernActivity activity = (NewWordDiscernActivity) target;
                CardType type = (CardType) value;
                int requestCode = NewWordDiscernActivity.DEFAULT_INDEX;
                AdChecks.checkParameterNotNull(activity, "this$0");
                // Skips all UI work once the activity is finishing.
                if (!activity.checkFinishing()) {
                    // A null type maps to -1, which matches no branch, so nothing happens.
                    // Otherwise the ordinal indexes cardTypeMap, where 1 selects the multi-page
                    // layout and 2 or 3 the single-image flow. Other mapped values are ignored.
                    int cardTypeMapVal = type == null ? -1 : WordDiscernActivity.SwitchMapping.cardTypeMap[type.ordinal()];
                    if (cardTypeMapVal != 1) {
                        if (cardTypeMapVal == 2 || cardTypeMapVal == 3) {
                            // Only ShouXieTake keeps the flag true. Other types reaching this
                            // branch keep the first bottom button visible.
                            if (type != SHOUXIE) {
                                isShouXie = false;
                            }
                            activity.getRecognizer().showLoading();
                            if (isShouXie) {
                                activity.getBinding().bottomButtons.firstButton.setVisibility(View.GONE);
                            }
                            String currentPath = activity.currentPath;
                            // With a null currentPath, no crop view is added and no runnable is
                            // posted.
                            if (currentPath != null) {
                                // The single image always takes crop-view index 0.
                                activity.addCropView(currentPath, 0);
                                // The runnable gets the flag and the same path used for the crop
                                // view.
                                TaskRunner.post(new NewWordPostRunnable(isShouXie, activity, currentPath));
                            }
                        }
                    } else {
                        activity.getRecognizer().showLoading();
                        ActivityNewWordDiscernBinding binding = activity.getBinding();
                        // The multi-page layout shows the extended button bar and hides the
                        // single-image one.
                        binding.moreBottomButtons.getRoot().setVisibility(View.VISIBLE);
                        binding.bottomButtons.getRoot().setVisibility(View.GONE);
                        ArrayList<String> paths = activity.pagePaths;
                        if (paths != null) {
                            // An empty list skips the title, the page listener, the crop views and
                            // the follow-up task.
                            if (!paths.isEmpty()) {
                                ArrayList<String> pathsForTitle = activity.pagePaths;
                                if (pathsForTitle != null) {
                                    String firstPath = pathsForTitle.get(0);
                                    AdChecks.checkValueNotNull(firstPath, "duoZhangPathList[0]");
                                    String title = firstPath;
                                    TextView textView = binding.titleText;
                                    String separator = File.separator;
                                    AdChecks.checkValueNotNull(separator, "separator");
                                    // The title is the text after the last separator. For example,
                                    // "/a/b/p1.jpg" gives "p1.jpg", and a path with no separator
                                    // is shown whole.
                                    int separatorIndex = title.lastIndexOf(separator);
                                    if (separatorIndex != -1) {
                                        title = title.substring(separatorIndex + 1);
                                        AdChecks.checkValueNotNull(title, "this as java.lang.String).substring(startIndex)");
                                    }
                                    textView.setText(title);
                                    // A PageChangeObserver on the pager passes page changes back
                                    // to this activity.
                                    activity.getBinding().viewPager.addOnPageChangeListener(new PageChangeObserver(activity));
                                    ArrayList<String> pathsForPages = activity.pagePaths;
                                    if (pathsForPages != null) {
                                        // Each path gets a crop view at its list position, so
                                        // three paths produce indexes 0, 1 and 2.
                                        for (Object path : pathsForPages) {
                                            int next = idx + 1;
                                            // idx turns negative only after int overflow. In that
                                            // case throwIndexOverflow is called instead of adding
                                            // a view at a negative index.
                                            if (idx < 0) {
                                                CommonUtils.throwIndexOverflow();
                                                throw null;
                                            }
                                            activity.addCropView((String) path, idx);
                                            idx = next;
                                        }
                                        // Posted only after every crop view has been added, with
                                        // mode 12.
                                        TaskRunner.post(new UiActionTask(activity, 12));
                                    } else {
                                        // A null list at this point is reported through
                                        // throwUninitialized under the name duoZhangPathList.
                                        AdChecks.throwUninitialized("duoZhangPathList");
                                        throw null;
                                    }
                                } else {
                                    AdChecks.throwUninitialized("duoZhangPathList");
                                    throw null;
                                }
                            }
                        } else {
                            AdChecks.throwUninitialized("duoZhangPathList");
                            throw null;
                        }
                    }
                }
                break;
            }
            case 1: {
                WordDiscernActivity activity = (WordDiscernActivity) target;
                CardType type = (CardType) value;
                int initialPosition = WordDiscernActivity.initialPosition;
                AdChecks.checkParameterNotNull(activity, "this$0");
                // Uses the same finishing guard as kind 0, through isActivityFinishing.
                if (!activity.isActivityFinishing()) {
                    // Uses the same cardTypeMap as kind 0, so both activities branch identically
                    // on a given CardType.
                    int cardTypeMapVal = type == null ? -1 : WordDiscernActivity.SwitchMapping.cardTypeMap[type.ordinal()];
                    if (cardTypeMapVal != 1) {
                        if (cardTypeMapVal == 2 || cardTypeMapVal == 3) {
                            if (type != SHOUXIE) {
                                isShouXie = false;
                            }
                            // Unlike kind 0, this flow closes the loading dialog instead of
                            // showing a loading state.
                            activity.getLoadingDialog().dismiss();
                            DetectionView detectionView = activity.getBinding().detectionView;
                            // Any pending hideRunnable is removed before it is reposted with a
                            // delay of 6. Repeated changes therefore restart the timer rather than
                            // queuing several hides.
                            detectionView.host.removeCallbacks(detectionView.hideRunnable);
                            detectionView.host.postDelayed(detectionView.hideRunnable, 6L);
                            detectionView.setVisibility(View.VISIBLE);
                            if (isShouXie) {
                                // Only the ShouXieTake type hides the top-bar indicator.
                                activity.getBinding().topBar.indicatorView.setVisibility(View.GONE);
                            }
                            // With a null currentFilePath, the detection view still appears, but
                            // no crop view or runnable is created.
                            String currentFilePath = activity.currentFilePath;
                            if (currentFilePath != null) {
                                activity.addCropView(currentFilePath, 0);
                                // WordPostRunnable gets the flag and path, just as
                                // NewWordPostRunnable does in kind 0.
                                TaskRunner.post(new WordPostRunnable(isShouXie, activity, currentFilePath));
                            }
                        }
                    } else {
                        activity.getLoadingDialog().dismiss();
                        ActivityWordDiscernBinding binding = activity.getBinding();
                        // The multi-page layout shows the page counter and bottom bar and hides
                        // the top bar.
                        binding.pageCountText.setVisibility(View.VISIBLE);
                        binding.bottomBar.getRoot().setVisibility(View.VISIBLE);
                        binding.topBar.getRoot().setVisibility(View.GONE);
                        ArrayList<String> paths = activity.pathList;
                        if (paths != null) {
                            if (!paths.isEmpty()) {
                                ArrayList<String> pathsForTitle = activity.pathList;
                                if (pathsForTitle != null) {
                                    String firstPath = pathsForTitle.get(0);
                                    AdChecks.checkValueNotNull(firstPath, "duoZhangPathList[0]");
                                    String fileName = firstPath;
                                    TextView textView = binding.fileNameText;
                                    String separator = File.separator;
                                    AdChecks.checkValueNotNull(separator, "separator");
                                    // The file name is extracted the same way as the kind 0 title,
                                    // for example "/x/y.png" gives "y.png".
                                    int separatorIndex = fileName.lastIndexOf(separator);
                                    if (separatorIndex != -1) {
                                        fileName = fileName.substring(separatorIndex + 1);
                                        AdChecks.checkValueNotNull(fileName, "this as java.lang.String).substring(startIndex)");
                                    }
                                    textView.setText(fileName);
                                    activity.getBinding().viewPager.addOnPageChangeListener(new WordPageChangeListener(activity));
                                    ArrayList<String> pathsForPages = activity.pathList;
                                    if (pathsForPages != null) {
                                        // Crop views are indexed from 0 in path order. idx is
                                        // shared with no other branch, since only one case runs
                                        // per call.
                                        for (Object path : pathsForPages) {
                                            int next = idx + 1;
                                            if (idx < 0) {
                                                CommonUtils.throwIndexOverflow();
                                                throw null;
                                            }
                                            activity.addCropView((String) path, idx);
                                            idx = next;
                                        }
                                        // CropTaskRunnable is posted with mode 9 after all pages
                                        // exist.
                                        TaskRunner.post(new CropTaskRunnable(activity, 9));
                                    } else {
                                        AdChecks.throwUninitialized("duoZhangPathList");
                                        throw null;
                                    }
                                } else {
                                    AdChecks.throwUninitialized("duoZhangPathList");
                                    throw null;
                                }
                            }
                        } else {
                            AdChecks.throwUninitialized("duoZhangPathList");
                            throw null;
                        }
                    }
                }
                break;
            }
            case 2: {
                ToolsFragment toolsFragment = (ToolsFragment) target;
                Integer num = (Integer) value;
                int defaultValue = ToolsFragment.defaultValue;
                AdChecks.checkParameterNotNull(toolsFragment, "this$0");
                // A null value, or any value other than 1, loads the four-entry list and its
                // header image. Only exactly 1 loads the five-entry list.
                if (num == null || num.intValue() != 1) {
                    ToolsAdapter toolsAdapter = toolsFragment.toolsAdapter;
                    // Each ToolBean takes, in order, an int, a short label, an icon resource, a
                    // longer title, a tutorial asset path, a preference key, a boolean and an
                    // endpoint string.
                    List<ToolBean> tools = CommonUtils.listOfElements(new ToolBean[]{
                            new ToolBean(0, "钢管", R.mipmap.ic_tools_page_engin_gangguan, "钢管计数", "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_gangguan.jpg", "sharedPreferencesKey_gangguan", true, "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/count_steel_tube_1"),
                            new ToolBean(5, "钢筋", R.mipmap.ic_tools_page_engin_gangjin, "钢筋计数", "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_gangjin.jpg", "sharedPreferencesKey_gangjin", true, "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/rebar001"),
                            new ToolBean(7, "圆木", R.mipmap.ic_tools_page_engin_yuanmu, "原木计数", "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_yuanmu.jpg", "sharedPreferencesKey_yuanmu", true, "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/log_count"),
                            new ToolBean(10, "螺丝螺母", R.mipmap.ic_tools_page_engin_luosiluomu, "螺丝螺母计数", "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_luosiluomu.jpg", "sharedPreferencesKey_luosiluomu", false, "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/screw_count")});
                    // Throws NullPointerException before the list is assigned if the adapter has
                    // not been created yet.
                    Objects.requireNonNull(toolsAdapter);
                    // The whole list is replaced rather than merged, and notifyDataSetChanged
                    // redraws every row.
                    toolsAdapter.beans = tools;
                    toolsAdapter.notifyDataSetChanged();
                    toolsFragment.binding.toolsImage.setImageResource(R.drawable.image_steel_pipe_counting);
                } else {
                    ToolsAdapter toolsAdapter = toolsFragment.toolsAdapter;
                    List<ToolBean> tools = CommonUtils.listOfElements(new ToolBean[]{
                            new ToolBean(0, "胶囊", R.mipmap.ic_tools_page_life_jiaonang, "胶囊计数", "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_jiaonang.jpg", "sharedPreferencesKey_jiaonang", true, "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/CapsuleAndPill"),
                            new ToolBean(1, "药丸", R.mipmap.ic_tools_page_life_yaowan, "药丸计数", "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_yaowan.jpg", "sharedPreferencesKey_yaowan", true, "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/CapsuleAndPill"),
                            new ToolBean(3, "纽扣", R.mipmap.ic_tools_page_life_niukou, "纽扣计数", "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_niukou.jpg", "sharedPreferencesKey_niukou", true, "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/button_count"),
                            new ToolBean(6, "竹签", R.mipmap.ic_tools_page_life_zhuqian, "竹签计数", "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_zhuqian.jpg", "sharedPreferencesKey_zhuqian", true, "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/countstick"),
                            new ToolBean(7, "彩虹糖", R.mipmap.ic_tools_page_life_caihongtang, "彩虹糖计数", "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_caihongdou.jpg", "sharedPreferencesKey_caihongtang", true, "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/countingbeans")
                    });
                    Objects.requireNonNull(toolsAdapter);
                    toolsAdapter.beans = tools;
                    toolsAdapter.notifyDataSetChanged();
                    // The header image changes together with the list, so the image always matches
                    // the chosen set.
                    toolsFragment.binding.toolsImage.setImageResource(R.drawable.image_jiaonang_counting);
                }
                break;
            }
            default: {
                // Any dispatchKind other than 0 to 2 treats target as VipActivity and value as
                // VipBean. The bean's getPos() selects an entry of payBeans.
                VipActivity vipActivity = (VipActivity) target;
                VipBean vipBean = (VipBean) value;
                PayBean payBean = vipActivity.payBeans.get(vipBean.getPos());
                break;
            }
        }
    }
}
