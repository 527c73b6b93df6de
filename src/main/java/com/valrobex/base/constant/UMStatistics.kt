/*
 * Holds the event ids reported to Umeng analytics and a single call that sends them. The ids are
 * grouped by numeric prefix: 1xxxx for feature entries, 2xxxx for settings and account pages,
 * 3xxxx for login, 4xxxx for phone registration, and 5xxxx for membership plans and payment.
 * Callers pass one of these constants to clickStatistics. It logs the id locally and then reports
 * it as a counted event with no extra attributes. The string value is what gets sent, not the
 * constant name, so renaming a constant is harmless but editing a value changes the reported id.
 */
package com.valrobex.base.constant

import app.scanner.ScannerApp
import com.valrobex.base.util.LogUtils
import com.umeng.analytics.MobclickAgent

object UMStatistics {
    /**
     * Feature entry events, numbered 10000 to 10018.
     */
    const val s10000_photo_literacy = "10000_photo_literacy" //千图成文
    const val s10001_document_photography = "10001_document_photography" //文档拍照
    const val s10002_table_recognition = "10002_table_recognition" //纸质表格
    const val s10003_Identification_of_certificates = "10003_Identification_of_certificates" //证件识别
    const val s10004_id_card_scanning = "10004_id_card_scanning" //身份证扫描
    const val s10005_bank_card_scanning = "10005_bank_card_scanning" //银行卡扫描
    const val s10006_driving_license_scanning = "10006_driving_license_scanning" //驾驶证扫描
    const val s10007_general_bill_scanning = "10007_general_bill_scanning" //通用单据扫描
    const val s10008_open_vip = "10008_open_vip" //开通会员
    const val s10009_picture_to_word = "10009_picture_to_word" //图转文字
    const val s10010_handwriting_recognition = "10010_handwriting_recognition" //手写识别
    const val s10011_old_photo_repair = "10011_old_photo_repair" //老照片修复
    const val s10012_id_photo = "10012_id_photo" //证件照
    const val s10013_pdf_tools = "10013_pdf_tools" //pdf工具
    const val s10014_photo_translation = "10014_photo_translation" //拍照翻译
    const val s10015_batch_scan = "10015_batch_scan" //批量扫描
    const val s10016_picture_to_pdf = "10016_picture_to_pdf" //转PDF
    const val s10017_batch_identification = "10017_batch_identification" //批量识别
    const val s10018_qr_code_scanning = "10018_qr_code_scanning" //二维码扫描


    /**
     * Settings and account page events, numbered 20000 to 20007.
     */
    const val s20000_setting = "20000_setting" //设置
    const val s20001_vip_member = "20001_vip_member" //会员中心
    const val s20002_about_us = "20002_about_us" //关于我们
    const val s20003_feedback = "20003_feedback" //意见反馈
    const val s20004_privacy_policy = "20004_privacy_policy" //隐私政策
    const val s20005_user_agreement = "20005_user_agreement" //用户协议
    const val s20006_permanent_logout = "20006_permanent_logout" //永久注销
    const val s20007_log_out = "20007_log_out" //退出登录


    /**
     * Login events, numbered 30000 to 30007, with separate ids for starting, succeeding and
     * failing each login channel.
     */
    const val s30000_goto_login = "30000_goto_login" //前往登录
    const val s30001_qq_login = "30001_qq_login" //QQ登录
    const val s30002_qq_login_success = "30002_qq_login_success" //QQ登录 -登录成功
    const val s30003_qq_login_fail = "30003_qq_login_fail" //QQ登录 -登录失败
    const val s30004_wechat_login = "30004_wechat_login" //wechat登录
    const val s30005_wechat_login_success = "30005_wechat_login_success" //wechat登录 -登录成功
    const val s30006_wechat_login_fail = "30006_wechat_login_fail" //wechat登录 -登录失败
    const val s30007_login_register = "30007_login_register" //登录 -注册



    /**
     * Phone registration steps, numbered 40000 to 40007, in the order a user passes through them.
     */
    const val s40000_register = "40000_register" //注册
    const val s40001_phonenum_get_sms = "40001_phonenum_get_sms" //请输入手机号 -
    const val s40002_get_sms_success = "40002_get_sms_success" //获取短信 -发送成功
    const val s40003_get_sms_fail = "40003_get_sms_fail" //获取短信 -发送失败
    const val s40004_get_sms_next = "40004_get_sms_next" //验证码 -下一步
    const val s40005_pwd_register_done = "40005_pwd_register_done" //设置密码 -完成
    const val s40006_register_success = "40006_register_success" //注册 -注册成功
    const val s40007_register_fail =  "40007_register_fail" //注册 -注册失败


    /**
     * Plan choice events come first. Payment method and outcome events follow from 50004, grouped
     * as choice, success and failure for each method.
     */
    const val s50000_select_permanent =  "50000_select_permanent" //选择支付金额 -永久会员
    const val s50001_select_one_month =  "50001_select_one_month" //选择支付金额 -月会员
    const val s50002_select_three_month =  "50002_select_three_month" //选择支付金额 -季度会员
    const val s50003_select_one_year =  "50003_select_one_year" //选择支付金额 -年会员

    const val s50004_select_alipay =  "50004_select_alipay" //选择支付方式 -支付宝
    const val s50005_alipay_success =  "50005_alipay_success" //选择支付方式 -支付成功
    const val s50006_alipay_fail =  "50006_alipay_fail" //选择支付方式 -支付失败
    const val s50007_wechatpay =  "50007_wechatpay" //选择支付方式 -微信支付
    const val s50008_wechatpay_sucess =  "50008_wechatpay_sucess" //选择支付方式 -微信支付成功
    const val s50009_wechatpay_fail =  "50009_wechatpay_fail" //选择支付方式 -微信支付失败

    fun clickStatistics(s: String){
        LogUtils.showLog("发送埋点："+s)
        // The context comes from ScannerApp.appContext2 instead of the caller, so callers pass
        // only the event id.
        MobclickAgent.onEvent(ScannerApp.appContext2,s)
    }
}
