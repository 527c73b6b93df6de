/*
 * Turns OCR results into readable text on the card-scanning screen by implementing
 * OcrManager.OcrCallback. Each success callback appends labeled lines to the activity's shared
 * resultBuilder and then sets tvResult to the builder's whole contents. Output from successive
 * callbacks therefore piles up, because nothing here clears the builder. onError instead
 * overwrites tvResult with the message and leaves the builder untouched. onIdCardSuccess reads
 * fields from an already parsed CardResult, while onSuccess receives raw JSON text and chooses a
 * parsing branch from the activity's current card type.
 */
package app.discern.ui;

import android.text.TextUtils;

import com.valrobex.androidscanner.databinding.ActivityCordDiscernBinding;
import com.valrobex.androidscanner.discern.activity.CardDiscernActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

import app.cardtype.CardType;
import app.ocr.OcrManager;
import app.ocr.request.CardResult;
import app.ocr.request.TextItem;
import logging.Logger;
import payment.util.TextUtil;
import kotlin.text.StringsKt;

/**
 * 证件扫描回调接口实现。把OcrManager组件识别得到的结果整理成文本显示在界面上。
 */
public final class CardDiscernCallback implements OcrManager.OcrCallback {

    /**
     * 显示识别结果的界面。
     */
    public final CardDiscernActivity activity;

    /**
     * 创建CardDiscernActivity扫描结果回调的实例对象。
     *
     * @param activity 显示识别结果的界面
     */
    public CardDiscernCallback(CardDiscernActivity activity) {
        // Every callback reaches the view binding and the accumulated resultBuilder through this
        // reference, so the activity owns all display state and this class keeps none of its own.
        this.activity = activity;
    }

    /**
     * 证件解析出错时的回调
     *
     * @param errorMessage 具体的错误信息
     */
    @Override
    public void onError(String errorMessage) {
        // Only the visible text is replaced; resultBuilder keeps its earlier lines, so the next
        // successful callback shows those accumulated lines again instead of the error.
        ActivityCordDiscernBinding binding = activity.binding;
        binding.tvResult.setText(errorMessage);
    }

    /**
     * 身份证解析回调
     *
     * @param result cardResult
     */
    @Override
    public void onIdCardSuccess(CardResult result) {
        // Only the exact, case-sensitive value "front" selects the front-side fields; any other
        // side value takes the back-side branch.
        if (result.side.equals("front")) {//正面
            //姓名
            activity.resultBuilder.append(TextUtil.newBuilder("\u59d3\u540d\uff1a").append(result.name).append('\n').toString());
            //性别
            activity.resultBuilder.append(TextUtil.newBuilder("\u6027\u522b\uff1a").append(result.gender).append('\n').toString());
            //生日
            activity.resultBuilder.append(TextUtil.newBuilder("\u751f\u65e5\uff1a").append(result.birthday).append('\n').toString());
            //籍贯(民族)
            activity.resultBuilder.append(TextUtil.newBuilder("\u7c4d\u8d2f\uff1a").append(result.nativePlace).append('\n').toString());
            //住址
            activity.resultBuilder.append(TextUtil.newBuilder("\u4f4f\u5740\uff1a").append(result.address).append('\n').toString());
            //身份证号码可能识别不出来，为空时不显示
            TextItem cardNumber = result.idNumber;
            // A missing TextItem and a TextItem without text both collapse to null here, so the
            // check below has a single case to test.
            String cardNumberText = cardNumber == null ? null : cardNumber.text;
            // Null or empty number text skips the label line entirely, whereas every other
            // front-side field is appended unconditionally, whatever its value.
            if (cardNumberText != null && !"".equals(cardNumberText)) {
                activity.resultBuilder.append(TextUtil.newBuilder("\u8eab\u4efd\u8bc1\u53f7\u7801\uff1a").append(cardNumberText).append('\n').toString());
            }
        } else {//反面
            // The back side contributes three lines in fixed order: sign date, expiry date and
            // issuing authority, each ending with a newline like the front-side lines.
            activity.resultBuilder.append(TextUtil.newBuilder("\u7b7e\u7f72\u65e5\u671f\uff1a").append(result.signDate).append('\n').toString());
            activity.resultBuilder.append(TextUtil.newBuilder("\u5931\u6548\u65e5\u671f\uff1a").append(result.expiryDate).append('\n').toString());
            activity.resultBuilder.append(TextUtil.newBuilder("\u53d1\u5361\u673a\u5173\uff1a").append(result.issuingAuthority).append('\n').toString());
        }
        // The view shows the entire builder, so a front scan followed by a back scan displays both
        // sets of lines, front first.
        activity.binding.tvResult.setText(activity.resultBuilder.toString());
    }

    /**
     * 证件识别成功后的回调，根据当前证件类别解析识别结果
     *
     * @param content 识别的原始内容
     */
    @Override
    public void onSuccess(String content) {
        // A missing card type throws here, before anything is logged or parsed. No error text
        // reaches the view in that case.
        final String cardType = CardDiscernActivity.getCardType(activity);
        Objects.requireNonNull(cardType);
        // Only the length is logged, never the recognized text; a null content logs 0 instead of
        // throwing.
        Logger.d("证件扫描识别结果长度：" + (content == null ? 0 : content.length()));
        // StringsKt.equals with ignoreCase false is an exact, null-safe comparison, and the first
        // matching branch wins. Every JSONException raised while parsing in any branch is caught
        // below.
        try {
            //不同证件有不同的解析规则
            if (StringsKt.equals(cardType, CardType.YingYeZhiZ.getKey(), false)) { //营业执照
                // Content that is not a JSON object throws JSONException here, before anything is
                // appended for this scan.
                final JSONObject resultJson = new JSONObject(content);
                // getString throws JSONException when words_result is absent. When words_result is
                // a nested object, getString returns its JSON text, which is parsed again here.
                // For example, {"words_result":{"法人":{...}}} yields an object keyed by field name.
                final JSONObject resultList = new JSONObject(resultJson.getString("words_result"));
                // Each line is a fixed label followed by whatever getJsonValue on the activity
                // returns for the same key. The key order here sets the display order.
                CardDiscernActivity.getResultBuilder(activity).append("单位名称：" + CardDiscernActivity.getJsonValue(activity, "单位名称", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("经营范围：" + CardDiscernActivity.getJsonValue(activity, "经营范围", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("组成形式：" + CardDiscernActivity.getJsonValue(activity, "组成形式", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("法人：" + CardDiscernActivity.getJsonValue(activity, "法人", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("类型：" + CardDiscernActivity.getJsonValue(activity, "类型", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("证件编号：" + CardDiscernActivity.getJsonValue(activity, "证件编号", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("有效期：" + CardDiscernActivity.getJsonValue(activity, "有效期", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("实收资本：" + CardDiscernActivity.getJsonValue(activity, "实收资本", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("注册资本：" + CardDiscernActivity.getJsonValue(activity, "注册资本", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("成立日期：" + CardDiscernActivity.getJsonValue(activity, "成立日期", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("税务登记号：" + CardDiscernActivity.getJsonValue(activity, "税务登记号", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("地址：" + CardDiscernActivity.getJsonValue(activity, "地址", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("登记机关：" + CardDiscernActivity.getJsonValue(activity, "登记机关", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("社会信用代码：" + CardDiscernActivity.getJsonValue(activity, "社会信用代码", resultList));
            } else if (StringsKt.equals(cardType, CardType.HuKouBen.getKey(), false)) { //户口本
                final JSONObject resultJson = new JSONObject(content);
                // Same two-step parse as the other branches: the outer object is parsed first,
                // then its words_result text.
                final JSONObject resultList = new JSONObject(resultJson.getString("words_result"));
                // optString falls back to "", so a missing Name and an empty Name both select the
                // short two-field branch below; a non-empty Name selects the full household
                // record.
                if (!TextUtils.isEmpty(resultList.optString("Name", ""))) {
                    CardDiscernActivity.getResultBuilder(activity).append("姓名：" + CardDiscernActivity.getJsonValue(activity, "Name", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("籍贯：" + CardDiscernActivity.getJsonValue(activity, "Nation", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("性别：" + CardDiscernActivity.getJsonValue(activity, "Sex", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("生日：" + CardDiscernActivity.getJsonValue(activity, "Birthday", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("日期：" + CardDiscernActivity.getJsonValue(activity, "Date", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("曾住：" + CardDiscernActivity.getJsonValue(activity, "WWToCity", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("现住：" + CardDiscernActivity.getJsonValue(activity, "WWHere", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("证件编号：" + CardDiscernActivity.getJsonValue(activity, "CardNo", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("文化程度：" + CardDiscernActivity.getJsonValue(activity, "Education", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("家庭情况：" + CardDiscernActivity.getJsonValue(activity, "Relationship", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("户籍：" + CardDiscernActivity.getJsonValue(activity, "Hometown", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("兵役状况：" + CardDiscernActivity.getJsonValue(activity, "VeteranStatus", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("出生地址：" + CardDiscernActivity.getJsonValue(activity, "BirthAddress", resultList));
                } else {
                    // This fallback shows only Date and Relationship, labeled with their English
                    // key names instead of Chinese labels.
                    CardDiscernActivity.getResultBuilder(activity).append("Date：" + CardDiscernActivity.getJsonValue(activity, "Date", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("Relationship：" + CardDiscernActivity.getJsonValue(activity, "Relationship", resultList));
                }
            } else if (StringsKt.equals(cardType, CardType.HuZhao.getKey(), false)) {//护照
                final JSONObject resultJson = new JSONObject(content);
                final JSONObject resultList = new JSONObject(resultJson.getString("words_result"));
                // Passport keys are the Chinese field names themselves, plus the two
                // machine-readable-zone lines MRZCode1 and MRZCode2, which keep their English keys
                // as labels.
                CardDiscernActivity.getResultBuilder(activity).append("姓名：" + CardDiscernActivity.getJsonValue(activity, "姓名", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("姓名拼音：" + CardDiscernActivity.getJsonValue(activity, "姓名拼音", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("国籍：" + CardDiscernActivity.getJsonValue(activity, "国籍", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("生日：" + CardDiscernActivity.getJsonValue(activity, "生日", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("性别：" + CardDiscernActivity.getJsonValue(activity, "性别", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("国家码：" + CardDiscernActivity.getJsonValue(activity, "国家码", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("有效期至：" + CardDiscernActivity.getJsonValue(activity, "有效期至", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("签发机关：" + CardDiscernActivity.getJsonValue(activity, "签发机关", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("护照号码：" + CardDiscernActivity.getJsonValue(activity, "护照号码", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("出生地点：" + CardDiscernActivity.getJsonValue(activity, "出生地点", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("签发日期：" + CardDiscernActivity.getJsonValue(activity, "签发日期", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("MRZCode1：" + CardDiscernActivity.getJsonValue(activity, "MRZCode1", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("MRZCode2：" + CardDiscernActivity.getJsonValue(activity, "MRZCode2", resultList));
            } else if (StringsKt.equals(cardType, CardType.JiaShiZ.getKey(), false)) { //驾驶证
                final JSONObject resultJson = new JSONObject(content);
                final JSONObject resultList = new JSONObject(resultJson.getString("words_result"));
                // When 性别 is missing or empty, this branch appends nothing, and the display below
                // just repeats the builder's existing content.
                if (!TextUtils.isEmpty(resultList.optString("性别", ""))) {
                    CardDiscernActivity.getResultBuilder(activity).append("姓名：" + CardDiscernActivity.getJsonValue(activity, "姓名", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("性别：" + CardDiscernActivity.getJsonValue(activity, "性别", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("有效起始日期：" + CardDiscernActivity.getJsonValue(activity, "有效起始日期", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("证号：" + CardDiscernActivity.getJsonValue(activity, "证号", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("出生日期：" + CardDiscernActivity.getJsonValue(activity, "出生日期", resultList));
                    // From this line on, the labels end with an ASCII colon instead of the
                    // full-width colon used by the earlier labels, so the separators in the text
                    // differ.
                    CardDiscernActivity.getResultBuilder(activity).append("住址:" + CardDiscernActivity.getJsonValue(activity, "住址", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("发证单位:" + CardDiscernActivity.getJsonValue(activity, "发证单位", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("国籍:" + CardDiscernActivity.getJsonValue(activity, "国籍", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("初次领证日期:" + CardDiscernActivity.getJsonValue(activity, "初次领证日期", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("准驾车型:" + CardDiscernActivity.getJsonValue(activity, "准驾车型", resultList));
                    CardDiscernActivity.getResultBuilder(activity).append("有效期限:" + CardDiscernActivity.getJsonValue(activity, "有效期限", resultList));
                }
            } else if (StringsKt.equals(cardType, CardType.XinShiZ.getKey(), false) ||
                    StringsKt.equals(cardType, CardType.XinShiZX2.getKey(), false)) {//行驶证
                // Both vehicle-license type keys share this single parsing branch and produce
                // identical output.
                final JSONObject resultJson = new JSONObject(content);
                final JSONObject resultList = new JSONObject(resultJson.getString("words_result"));
                CardDiscernActivity.getResultBuilder(activity).append("车辆识别代号：" + CardDiscernActivity.getJsonValue(activity, "车辆识别代号", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("住址：" + CardDiscernActivity.getJsonValue(activity, "住址", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("发证单位：" + CardDiscernActivity.getJsonValue(activity, "发证单位", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("车辆类型：" + CardDiscernActivity.getJsonValue(activity, "车辆类型", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("品牌型号：" + CardDiscernActivity.getJsonValue(activity, "品牌型号", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("发证日期：" + CardDiscernActivity.getJsonValue(activity, "发证日期", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("所有人：" + CardDiscernActivity.getJsonValue(activity, "所有人", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("号牌号码：" + CardDiscernActivity.getJsonValue(activity, "号牌号码", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("使用性质：" + CardDiscernActivity.getJsonValue(activity, "使用性质", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("发动机号码：" + CardDiscernActivity.getJsonValue(activity, "发动机号码", resultList));
                CardDiscernActivity.getResultBuilder(activity).append("注册日期：" + CardDiscernActivity.getJsonValue(activity, "注册日期", resultList));
            } else {
                // Any other card type gets the raw content appended unparsed with a trailing
                // newline. A null content is appended as the text "null" through string
                // concatenation.
                CardDiscernActivity.getResultBuilder(activity).append(content + "\n");
            }
        } catch (JSONException e) {
            // Only the exception message is logged. Lines appended before the failure stay in the
            // builder, and control falls through to the display update below.
            Logger.e("解析失败：" + e.getMessage());
        }
        // This runs after normal completion and after a caught JSONException alike, so the view is
        // refreshed in both cases. Any other exception thrown above skips the update.
        ActivityCordDiscernBinding binding = CardDiscernActivity.getBinding(activity);
        binding.tvResult.setText(CardDiscernActivity.getResultBuilder(activity).toString());
    }
}
