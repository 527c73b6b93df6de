/*
 * Supplies the fixed catalogues the scanner screens show: two lists of counting tools, the VIP
 * page banner images and the membership plans. Each call builds new lists and new bean objects, so
 * a caller may change fields such as select without affecting later calls. Each ToolBean is built
 * positionally from a number, two labels, an icon resource, a tutorial image under android_asset,
 * a SharedPreferences key name, a boolean and a detection service URL. Only the plan list depends
 * on runtime state, through OtherUtils.canBuyTryVip.
 */
package com.valrobex.androidscanner

import com.valrobex.androidscanner.ad.OtherUtils
import app.tool.ToolBean
import com.valrobex.androidscanner.moudle.vip.bean.VipItemBean

object ListData {
    /**
     * The numbers here are 0, 5, 7 and 10, so they are not a dense index. 0 and 7 also appear in
     * getLifeTools, so they are unique only within one list. Only the screw and nut entry passes
     * false for the boolean.
     */
    fun getEnginTools() : List<ToolBean> {
        return listOf(
            ToolBean(
                0,"钢管",R.mipmap.ic_tools_page_engin_gangguan,"钢管计数",
                "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_gangguan.jpg",
                "sharedPreferencesKey_gangguan",
                true,
                "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/count_steel_tube_1",
            ),
            ToolBean(
                5,"钢筋",R.mipmap.ic_tools_page_engin_gangjin,"钢筋计数",
                "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_gangjin.jpg",
                "sharedPreferencesKey_gangjin",
                true,
                "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/rebar001",
            ),
            ToolBean(
                7,"圆木",R.mipmap.ic_tools_page_engin_yuanmu,"原木计数",
                "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_yuanmu.jpg",
                "sharedPreferencesKey_yuanmu",
                true,
                "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/log_count",
            ),
            ToolBean(
                10,"螺丝螺母",R.mipmap.ic_tools_page_engin_luosiluomu,"螺丝螺母计数",
                "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_luosiluomu.jpg",
                "sharedPreferencesKey_luosiluomu",
                false,
                "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/screw_count",
            ),
        )
    }

    /**
     * The capsule and pill entries share one detection endpoint but keep separate
     * SharedPreferences keys and tutorial images.
     */
    fun getLifeTools() : List<ToolBean> {
        return listOf(
            ToolBean(
                0,"胶囊",R.mipmap.ic_tools_page_life_jiaonang,"胶囊计数",
                "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_jiaonang.jpg",
                "sharedPreferencesKey_jiaonang",
                true,
                "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/CapsuleAndPill",
            ),
            ToolBean(
                1,"药丸",R.mipmap.ic_tools_page_life_yaowan,"药丸计数",
                "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_yaowan.jpg",
                "sharedPreferencesKey_yaowan",
                true,
                "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/CapsuleAndPill",
            ),
            ToolBean(
                3,"纽扣",R.mipmap.ic_tools_page_life_niukou,"纽扣计数",
                "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_niukou.jpg",
                "sharedPreferencesKey_niukou",
                true,
                "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/button_count",
            ),
            ToolBean(
                6,"竹签",R.mipmap.ic_tools_page_life_zhuqian,"竹签计数",
                "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_zhuqian.jpg",
                "sharedPreferencesKey_zhuqian",
                true,
                "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/countstick",
            ),
            ToolBean(
                7,"彩虹糖",R.mipmap.ic_tools_page_life_caihongtang,"彩虹糖计数",
                "file:///android_asset/tools_tutorial_img/ic_tools_tutorial_img_caihongdou.jpg",
                "sharedPreferencesKey_caihongtang",
                true,
                "https://aip.baidubce.com/rpc/2.0/ai_custom/v1/detection/countingbeans",
            ),

            )
    }
    fun getBannerImgList() : List<Int> {
        return listOf(
            R.mipmap.ic_new_vip_page_banner_1,
            R.mipmap.ic_new_vip_page_banner_2,
            R.mipmap.ic_new_vip_page_banner_3,
        )
    }
    /**
     * Builds five plans in a fixed order: seven-day trial, lifetime, yearly, quarterly, monthly.
     * The trial is the only plan created with select and isTryVip set to true, so when it is left
     * out, no returned plan starts selected.
     */
    fun getVipList(): List<VipItemBean> {
        val bean = VipItemBean()
        bean.name = "七天试用"
        bean.tag1 = "新客专享"
        bean.tag2 = ""
        bean.price = 5.00f
        bean.originPrice = 0.00f
        bean.vipType = "VIP108"
        bean.period = 7
        bean.singleAmount = 15F
        bean.body = "七天试用"
        bean.subject = "七天试用"
        bean.isTryVip = true
        bean.select = true

        val bean1 = VipItemBean()
        bean1.name = "永久会员"
        bean1.tag1 = ""
        bean1.price = 118.00f
        bean1.originPrice = 168.00f
        // The lifetime tag is a fixed string, while the yearly, quarterly and monthly tags are
        // computed from their price.
        bean1.tag2 = "每天0.01元"
        bean1.vipType = "VIP13"
        bean1.period = 0
        bean1.singleAmount = 0F
        bean1.body = "永久会员"
        bean1.subject = "永久会员"
        bean1.isTryVip = false
        bean1.select = false



        val bean2 = VipItemBean()
        bean2.name = "年度会员"
        bean2.tag1 = ""
        bean2.price = 108.00f
        bean2.originPrice = 138.00f
        // 108 / 365 ≈ 0.2959, which the two-decimal pattern formats as 每天0.30元; String.format uses
        // the default locale here, so the decimal separator follows device settings.
        bean2.tag2 = String.format("每天%.2f元", bean2.price/365f)
        bean2.vipType = "VIP12"
        bean2.period = 0
        bean2.singleAmount = 0F
        bean2.body = "年度会员"
        bean2.subject = "年度会员"
        bean2.isTryVip = false
        bean2.select = false

        val bean3 = VipItemBean()
        bean3.name = "季度会员"
        bean3.tag1 = ""
        bean3.price = 48.00f
        bean3.originPrice = 98.00f
        // 48 / 90 ≈ 0.533 gives 每天0.53元.
        bean3.tag2 = String.format("每天%.2f元", bean3.price/90f)
        bean3.vipType = "VIP3"
        bean3.period = 365
        bean3.singleAmount = 88F
        bean3.body = "季度会员"
        bean3.subject = "季度会员"
        bean3.isTryVip = false
        bean3.select = false



        val bean4 = VipItemBean()
        bean4.name = "月度会员"
        bean4.tag1 = ""
        bean4.price = 18.00f
        bean4.originPrice = 78.00f
        // 18 / 30 = 0.6 gives 每天0.60元, since %.2f pads to two decimals.
        bean4.tag2 = String.format("每天%.2f元", bean4.price/30f)
        bean4.vipType = "VIP1"
        bean4.period = 0
        bean4.singleAmount = 0F
        bean4.body = "月度会员"
        bean4.subject = "月度会员"
        bean4.isTryVip = false
        bean4.select = false

        // The trial is included only when OtherUtils.canBuyTryVip() returns true, and it then
        // comes first; otherwise the list starts with the lifetime plan.
        if(OtherUtils.canBuyTryVip()){
            return listOf(bean,bean1,bean2,bean3,bean4)
        } else {
            return listOf(bean1,bean2,bean3,bean4)
        }


    }
}
