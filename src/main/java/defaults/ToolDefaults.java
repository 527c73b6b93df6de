package defaults;

import com.valrobex.androidscanner.R;
import app.tool.ToolBean;

import java.util.Arrays;
import java.util.List;

/**
 * The tools page's list before a tool set is picked: the first set (steel pipe, rebar, log and
 * screw/nut counting), the same one the page shows for selected index 0.
 */
public final class ToolDefaults {
    public static final List<ToolBean> ITEMS = Arrays.asList(
            new ToolBean(0, "钢管", R.mipmap.ic_tools_page_engin_gangguan, "钢管计数", "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_gangguan.jpg", "sharedPreferencesKey_gangguan", true, "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/count_steel_tube_1"),
            new ToolBean(5, "钢筋", R.mipmap.ic_tools_page_engin_gangjin, "钢筋计数", "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_gangjin.jpg", "sharedPreferencesKey_gangjin", true, "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/rebar001"),
            new ToolBean(7, "圆木", R.mipmap.ic_tools_page_engin_yuanmu, "原木计数", "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_yuanmu.jpg", "sharedPreferencesKey_yuanmu", true, "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/log_count"),
            new ToolBean(10, "螺丝螺母", R.mipmap.ic_tools_page_engin_luosiluomu, "螺丝螺母计数", "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_luosiluomu.jpg", "sharedPreferencesKey_luosiluomu", false, "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/screw_count"));

    private ToolDefaults() {
    }
}
