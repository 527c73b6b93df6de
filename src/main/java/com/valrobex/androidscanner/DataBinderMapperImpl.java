/*
 * Turns the root view of an inflated layout into its ViewDataBinding. It goes from an Android
 * layout resource id, through a small internal number, to a switch that checks the view's tag
 * before building the binding class. Three static tables hold the shared state:
 * INTERNAL_LAYOUT_ID_LOOKUP maps resource ids to the numbers 1 to 40, LayoutTagMap maps tag
 * strings back to resource ids for getLayoutId, and BrNameMap maps binding variable ids to their
 * names. A layout added or renamed needs a matching constant, lookup entry, switch case and tag
 * entry, because the tag strings must agree exactly. Layouts not listed here give null, and
 * collectDependencies names two further mappers.
 */
package com.valrobex.androidscanner;

import util.MessageFormatter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrobex.androidscanner.databinding.ActivityAboutBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityAgreementContentBaseBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityBankScanBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityBindPhoneBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityCameraToolsBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityCompanyTicketOcrBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityCompleteAdBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityDriverGoBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityDriverOcrBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityFeedBack2BindingImpl;
import com.valrobex.androidscanner.databinding.ActivityFeedBackBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityGuideBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityIdcardBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityLoginBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityMainBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityMyDocumentBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityNewVipBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityRecognitionResultBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityRegisterBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityScanResultBindingImpl;
import com.valrobex.androidscanner.databinding.ActivitySettingPwdBindingImpl;
import com.valrobex.androidscanner.databinding.ActivitySmsBindingImpl;
import com.valrobex.androidscanner.databinding.ActivitySplashBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityTicketOcrBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityTranslateBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityVideoGiftBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityVipBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityWebKitBindingImpl;
import com.valrobex.androidscanner.databinding.ActivityWelcomeBindingImpl;
import com.valrobex.androidscanner.databinding.DialogAgreementBindingImpl;
import com.valrobex.androidscanner.databinding.DialogBackBindingImpl;
import com.valrobex.androidscanner.databinding.DialogCameraTipBindingImpl;
import com.valrobex.androidscanner.databinding.DialogVipPageBackBindingImpl;
import com.valrobex.androidscanner.databinding.FragmentFileLayoutBindingImpl;
import com.valrobex.androidscanner.databinding.FragmentHomeLayoutBindingImpl;
import com.valrobex.androidscanner.databinding.FragmentToolsBindingImpl;
import com.valrobex.androidscanner.databinding.ItemFileLayoutBindingImpl;
import com.valrobex.androidscanner.databinding.ItemNewVipPriceBindingImpl;
import com.valrobex.androidscanner.databinding.ItemToolBindingImpl;
import com.valrobex.androidscanner.databinding.ItemVipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state, so every instance answers the same way from the static tables, which
 * are filled once in static initialisers and only read by the methods below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of these layouts". The numbers follow the alphabetical order
   * of layout names: activities 1 to 29, then dialogs, fragments and list items.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAGREEMENTCONTENTBASE = 2;

  private static final int LAYOUT_ACTIVITYBANKSCAN = 3;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 4;

  private static final int LAYOUT_ACTIVITYCAMERATOOLS = 5;

  private static final int LAYOUT_ACTIVITYCOMPANYTICKETOCR = 6;

  private static final int LAYOUT_ACTIVITYCOMPLETEAD = 7;

  private static final int LAYOUT_ACTIVITYDRIVERGO = 8;

  private static final int LAYOUT_ACTIVITYDRIVEROCR = 9;

  /**
   * activity_feed_back and activity_feed_back2 are separate layouts with separate numbers and
   * binding classes, so a tag for one never builds the other.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 10;

  private static final int LAYOUT_ACTIVITYFEEDBACK2 = 11;

  private static final int LAYOUT_ACTIVITYGUIDE = 12;

  private static final int LAYOUT_ACTIVITYIDCARD = 13;

  private static final int LAYOUT_ACTIVITYLOGIN = 14;

  private static final int LAYOUT_ACTIVITYMAIN = 15;

  private static final int LAYOUT_ACTIVITYMYDOCUMENT = 16;

  private static final int LAYOUT_ACTIVITYNEWVIP = 17;

  private static final int LAYOUT_ACTIVITYRECOGNITIONRESULT = 18;

  private static final int LAYOUT_ACTIVITYREGISTER = 19;

  private static final int LAYOUT_ACTIVITYSCANRESULT = 20;

  private static final int LAYOUT_ACTIVITYSETTINGPWD = 21;

  private static final int LAYOUT_ACTIVITYSMS = 22;

  private static final int LAYOUT_ACTIVITYSPLASH = 23;

  private static final int LAYOUT_ACTIVITYTICKETOCR = 24;

  private static final int LAYOUT_ACTIVITYTRANSLATE = 25;

  private static final int LAYOUT_ACTIVITYVIDEOGIFT = 26;

  private static final int LAYOUT_ACTIVITYVIP = 27;

  private static final int LAYOUT_ACTIVITYWEBKIT = 28;

  private static final int LAYOUT_ACTIVITYWELCOME = 29;

  /**
   * Dialog layouts take 30 to 33; the dispatch treats them exactly like activity layouts.
   */
  private static final int LAYOUT_DIALOGAGREEMENT = 30;

  private static final int LAYOUT_DIALOGBACK = 31;

  private static final int LAYOUT_DIALOGCAMERATIP = 32;

  private static final int LAYOUT_DIALOGVIPPAGEBACK = 33;

  /**
   * Fragment layouts take 34 to 36.
   */
  private static final int LAYOUT_FRAGMENTFILELAYOUT = 34;

  private static final int LAYOUT_FRAGMENTHOMELAYOUT = 35;

  private static final int LAYOUT_FRAGMENTTOOLS = 36;

  /**
   * List item layouts take 37 to 40.
   */
  private static final int LAYOUT_ITEMFILELAYOUT = 37;

  private static final int LAYOUT_ITEMNEWVIPPRICE = 38;

  private static final int LAYOUT_ITEMTOOL = 39;

  /**
   * 40 is the highest number and equals the initial capacity given to both lookup tables; a new
   * layout would take 41.
   */
  private static final int LAYOUT_ITEMVIP = 40;

  /**
   * Keyed by R.layout resource id, valued by the constants above; its initial capacity of 40
   * matches the number of entries put into it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Runs once at class initialisation, before any getDataBinder call can read the table. A
    // layout missing here makes getDataBinder return null for it, even if the switch has a case
    // for its number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_agreement_content_base, LAYOUT_ACTIVITYAGREEMENTCONTENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_bank_scan, LAYOUT_ACTIVITYBANKSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_camera_tools, LAYOUT_ACTIVITYCAMERATOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_company_ticket_ocr, LAYOUT_ACTIVITYCOMPANYTICKETOCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_complete_ad, LAYOUT_ACTIVITYCOMPLETEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_driver_go, LAYOUT_ACTIVITYDRIVERGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_driver_ocr, LAYOUT_ACTIVITYDRIVEROCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_feed_back2, LAYOUT_ACTIVITYFEEDBACK2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_idcard, LAYOUT_ACTIVITYIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_my_document, LAYOUT_ACTIVITYMYDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_new_vip, LAYOUT_ACTIVITYNEWVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_recognition_result, LAYOUT_ACTIVITYRECOGNITIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_scan_result, LAYOUT_ACTIVITYSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_setting_pwd, LAYOUT_ACTIVITYSETTINGPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_sms, LAYOUT_ACTIVITYSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_ticket_ocr, LAYOUT_ACTIVITYTICKETOCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_translate, LAYOUT_ACTIVITYTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_video_gift, LAYOUT_ACTIVITYVIDEOGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_web_kit, LAYOUT_ACTIVITYWEBKIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.dialog_agreement, LAYOUT_DIALOGAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.dialog_back, LAYOUT_DIALOGBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.dialog_camera_tip, LAYOUT_DIALOGCAMERATIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.dialog_vip_page_back, LAYOUT_DIALOGVIPPAGEBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.fragment_file_layout, LAYOUT_FRAGMENTFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.fragment_home_layout, LAYOUT_FRAGMENTHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.item_file_layout, LAYOUT_ITEMFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.item_new_vip_price, LAYOUT_ITEMNEWVIPPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.item_tool, LAYOUT_ITEMTOOL);
    // Last of 40 puts, so each number from 1 to 40 appears exactly once as a value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrobex.androidscanner.R.layout.item_vip, LAYOUT_ITEMVIP);
  }

  /**
   * Resolves one root view. The resource id becomes an internal number, and only for a known
   * number is the view's tag read and compared. For example, inflating activity_main passes
   * R.layout.activity_main, the lookup yields 15, and case LAYOUT_ACTIVITYMAIN runs. A tag equal
   * to layout/activity_main_0 then produces an ActivityMainBindingImpl built from component and
   * view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id absent from the table gives 0 from SparseIntArray.get, so the check below
    // skips the whole switch.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Non-positive results fall through to return null without reading the tag, so an untagged
    // view from a layout not listed here does not throw.
    if(localizedLayoutId > 0) {
      // The tag is read from the view passed in and compared as an Object. String.equals simply
      // fails for a tag of any other type.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view has no tag cannot be checked, so this throws rather than
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, _0 suffix included. A view tagged with any other
      // suffix or layout name reaches the throw at the end of its case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is on the left of equals so the comparison works whatever type the tag is;
          // tag is already known to be non-null here.
          if("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Reached when the resource id says activity_about but the tag says something else. The
          // fixed prefix and the received tag are passed to MessageFormatter.format to build the
          // exception message.
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_about is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYAGREEMENTCONTENTBASE: {
          if("layout/activity_agreement_content_base_0".equals(tag)) {
            return new ActivityAgreementContentBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_agreement_content_base is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYBANKSCAN: {
          if("layout/activity_bank_scan_0".equals(tag)) {
            return new ActivityBankScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_bank_scan is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_bind_phone is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCAMERATOOLS: {
          if("layout/activity_camera_tools_0".equals(tag)) {
            return new ActivityCameraToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_camera_tools is invalid. Received: ", tag));
        }
        // activity_company_ticket_ocr and activity_ticket_ocr, number 24, are separate cases.
        // equals matches the whole string, so neither tag is accepted for the other.
        case  LAYOUT_ACTIVITYCOMPANYTICKETOCR: {
          if("layout/activity_company_ticket_ocr_0".equals(tag)) {
            return new ActivityCompanyTicketOcrBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_company_ticket_ocr is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYCOMPLETEAD: {
          if("layout/activity_complete_ad_0".equals(tag)) {
            return new ActivityCompleteAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_complete_ad is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYDRIVERGO: {
          if("layout/activity_driver_go_0".equals(tag)) {
            return new ActivityDriverGoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_driver_go is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYDRIVEROCR: {
          if("layout/activity_driver_ocr_0".equals(tag)) {
            return new ActivityDriverOcrBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_driver_ocr is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_feed_back is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYFEEDBACK2: {
          if("layout/activity_feed_back2_0".equals(tag)) {
            return new ActivityFeedBack2BindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_feed_back2 is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_guide is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYIDCARD: {
          if("layout/activity_idcard_0".equals(tag)) {
            return new ActivityIdcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_idcard is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_login is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_main is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMYDOCUMENT: {
          if("layout/activity_my_document_0".equals(tag)) {
            return new ActivityMyDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_my_document is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYNEWVIP: {
          if("layout/activity_new_vip_0".equals(tag)) {
            return new ActivityNewVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_new_vip is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYRECOGNITIONRESULT: {
          if("layout/activity_recognition_result_0".equals(tag)) {
            return new ActivityRecognitionResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_recognition_result is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_register is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSCANRESULT: {
          if("layout/activity_scan_result_0".equals(tag)) {
            return new ActivityScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_scan_result is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSETTINGPWD: {
          if("layout/activity_setting_pwd_0".equals(tag)) {
            return new ActivitySettingPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_setting_pwd is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSMS: {
          if("layout/activity_sms_0".equals(tag)) {
            return new ActivitySmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_sms is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_splash is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTICKETOCR: {
          if("layout/activity_ticket_ocr_0".equals(tag)) {
            return new ActivityTicketOcrBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_ticket_ocr is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTRANSLATE: {
          if("layout/activity_translate_0".equals(tag)) {
            return new ActivityTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_translate is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYVIDEOGIFT: {
          if("layout/activity_video_gift_0".equals(tag)) {
            return new ActivityVideoGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_video_gift is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYVIP: {
          if("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_vip is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYWEBKIT: {
          if("layout/activity_web_kit_0".equals(tag)) {
            return new ActivityWebKitBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_web_kit is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for activity_welcome is invalid. Received: ", tag));
        }
        // From here on, dialog, fragment and item layouts follow the same check-then-construct
        // pattern; nothing in the dispatch depends on what kind of screen a layout belongs to.
        case  LAYOUT_DIALOGAGREEMENT: {
          if("layout/dialog_agreement_0".equals(tag)) {
            return new DialogAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for dialog_agreement is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGBACK: {
          if("layout/dialog_back_0".equals(tag)) {
            return new DialogBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for dialog_back is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGCAMERATIP: {
          if("layout/dialog_camera_tip_0".equals(tag)) {
            return new DialogCameraTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for dialog_camera_tip is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGVIPPAGEBACK: {
          if("layout/dialog_vip_page_back_0".equals(tag)) {
            return new DialogVipPageBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for dialog_vip_page_back is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTFILELAYOUT: {
          if("layout/fragment_file_layout_0".equals(tag)) {
            return new FragmentFileLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_file_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTHOMELAYOUT: {
          if("layout/fragment_home_layout_0".equals(tag)) {
            return new FragmentHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_home_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTTOOLS: {
          if("layout/fragment_tools_0".equals(tag)) {
            return new FragmentToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_tools is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMFILELAYOUT: {
          if("layout/item_file_layout_0".equals(tag)) {
            return new ItemFileLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_file_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMNEWVIPPRICE: {
          if("layout/item_new_vip_price_0".equals(tag)) {
            return new ItemNewVipPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_new_vip_price is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMTOOL: {
          if("layout/item_tool_0".equals(tag)) {
            return new ItemToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_tool is invalid. Received: ", tag));
        }
        // Last case. Every number from 1 to 40 has a case, and each case either returns or throws,
        // so a value taken from the lookup table never falls out of the switch.
        case  LAYOUT_ITEMVIP: {
          if("layout/item_vip_0".equals(tag)) {
            return new ItemVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_vip is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-root variant. After rejecting a null or empty array, it checks that the first view has a
   * tag when the layout is known. It has no switch, so every path that does not throw returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes before views[0] is read; a null or empty array returns null without
    // consulting the table.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view method: a known layout whose first view has no tag throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Works in the reverse direction from getDataBinder: it turns a tag string into a layout
   * resource id, with 0 meaning "not found". For example, layout/item_vip_0 gives
   * R.layout.item_vip, while layout/item_vip_1 or any unlisted string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would accept null, but returning 0 here gives null tags and unknown tags the
    // same result.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutTagToId.get(tag);
    // A missing key gives null from the map, which becomes 0 here instead of failing when the
    // Integer is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id in BrNameMap. Ids outside 0 to 8 have no entry, so
   * SparseArray.get returns null and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrNameMap.brIdToName.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call naming two other mappers: the androidx base adapters mapper and
   * the one in the me.goldze.mvvmhabit package. The capacity of 2 matches the two entries, and the
   * list keeps the order in which they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to names. The ids 0 to 8 are consecutive, and after _all the names
   * run in alphabetical order.
   */
  public static class BrNameMap {
    /**
     * Capacity 9 matches the nine ids, 0 to 8, filled in below.
     */
    public static final SparseArray<String> brIdToName = new SparseArray<String>(9);

    static {
      // Id 0 holds _all, kept apart from the variable names that follow from id 1.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "crop");
      brIdToName.put(2, "data");
      brIdToName.put(3, "item");
      brIdToName.put(4, "payData");
      brIdToName.put(5, "payItemBean");
      brIdToName.put(6, "payType");
      brIdToName.put(7, "select");
      brIdToName.put(8, "viewModel");
    }
  }

  /**
   * Tag-to-resource-id table read only by getLayoutId. Its keys must be the same strings the
   * switch in getDataBinder compares against, or a tag that getLayoutId resolves would then fail
   * that check.
   */
  public static class LayoutTagMap {
    /**
     * Initial capacity 40, one slot per layout listed below.
     */
    public static final HashMap<String, Integer> layoutTagToId = new HashMap<String, Integer>(40);

    static {
      // Each key is a layout name in the form layout/<name>_0, the same form the switch expects
      // for view tags. Each value is that layout's R.layout id, which is also a key in
      // INTERNAL_LAYOUT_ID_LOOKUP, so the two tables can be chained: tag to resource id here, then
      // resource id to internal number.
      layoutTagToId.put("layout/activity_about_0", com.valrobex.androidscanner.R.layout.activity_about);
      layoutTagToId.put("layout/activity_agreement_content_base_0", com.valrobex.androidscanner.R.layout.activity_agreement_content_base);
      layoutTagToId.put("layout/activity_bank_scan_0", com.valrobex.androidscanner.R.layout.activity_bank_scan);
      layoutTagToId.put("layout/activity_bind_phone_0", com.valrobex.androidscanner.R.layout.activity_bind_phone);
      layoutTagToId.put("layout/activity_camera_tools_0", com.valrobex.androidscanner.R.layout.activity_camera_tools);
      layoutTagToId.put("layout/activity_company_ticket_ocr_0", com.valrobex.androidscanner.R.layout.activity_company_ticket_ocr);
      layoutTagToId.put("layout/activity_complete_ad_0", com.valrobex.androidscanner.R.layout.activity_complete_ad);
      layoutTagToId.put("layout/activity_driver_go_0", com.valrobex.androidscanner.R.layout.activity_driver_go);
      layoutTagToId.put("layout/activity_driver_ocr_0", com.valrobex.androidscanner.R.layout.activity_driver_ocr);
      layoutTagToId.put("layout/activity_feed_back_0", com.valrobex.androidscanner.R.layout.activity_feed_back);
      layoutTagToId.put("layout/activity_feed_back2_0", com.valrobex.androidscanner.R.layout.activity_feed_back2);
      layoutTagToId.put("layout/activity_guide_0", com.valrobex.androidscanner.R.layout.activity_guide);
      layoutTagToId.put("layout/activity_idcard_0", com.valrobex.androidscanner.R.layout.activity_idcard);
      layoutTagToId.put("layout/activity_login_0", com.valrobex.androidscanner.R.layout.activity_login);
      layoutTagToId.put("layout/activity_main_0", com.valrobex.androidscanner.R.layout.activity_main);
      layoutTagToId.put("layout/activity_my_document_0", com.valrobex.androidscanner.R.layout.activity_my_document);
      layoutTagToId.put("layout/activity_new_vip_0", com.valrobex.androidscanner.R.layout.activity_new_vip);
      layoutTagToId.put("layout/activity_recognition_result_0", com.valrobex.androidscanner.R.layout.activity_recognition_result);
      layoutTagToId.put("layout/activity_register_0", com.valrobex.androidscanner.R.layout.activity_register);
      layoutTagToId.put("layout/activity_scan_result_0", com.valrobex.androidscanner.R.layout.activity_scan_result);
      layoutTagToId.put("layout/activity_setting_pwd_0", com.valrobex.androidscanner.R.layout.activity_setting_pwd);
      layoutTagToId.put("layout/activity_sms_0", com.valrobex.androidscanner.R.layout.activity_sms);
      layoutTagToId.put("layout/activity_splash_0", com.valrobex.androidscanner.R.layout.activity_splash);
      layoutTagToId.put("layout/activity_ticket_ocr_0", com.valrobex.androidscanner.R.layout.activity_ticket_ocr);
      layoutTagToId.put("layout/activity_translate_0", com.valrobex.androidscanner.R.layout.activity_translate);
      layoutTagToId.put("layout/activity_video_gift_0", com.valrobex.androidscanner.R.layout.activity_video_gift);
      layoutTagToId.put("layout/activity_vip_0", com.valrobex.androidscanner.R.layout.activity_vip);
      layoutTagToId.put("layout/activity_web_kit_0", com.valrobex.androidscanner.R.layout.activity_web_kit);
      layoutTagToId.put("layout/activity_welcome_0", com.valrobex.androidscanner.R.layout.activity_welcome);
      layoutTagToId.put("layout/dialog_agreement_0", com.valrobex.androidscanner.R.layout.dialog_agreement);
      layoutTagToId.put("layout/dialog_back_0", com.valrobex.androidscanner.R.layout.dialog_back);
      layoutTagToId.put("layout/dialog_camera_tip_0", com.valrobex.androidscanner.R.layout.dialog_camera_tip);
      layoutTagToId.put("layout/dialog_vip_page_back_0", com.valrobex.androidscanner.R.layout.dialog_vip_page_back);
      layoutTagToId.put("layout/fragment_file_layout_0", com.valrobex.androidscanner.R.layout.fragment_file_layout);
      layoutTagToId.put("layout/fragment_home_layout_0", com.valrobex.androidscanner.R.layout.fragment_home_layout);
      layoutTagToId.put("layout/fragment_tools_0", com.valrobex.androidscanner.R.layout.fragment_tools);
      layoutTagToId.put("layout/item_file_layout_0", com.valrobex.androidscanner.R.layout.item_file_layout);
      layoutTagToId.put("layout/item_new_vip_price_0", com.valrobex.androidscanner.R.layout.item_new_vip_price);
      layoutTagToId.put("layout/item_tool_0", com.valrobex.androidscanner.R.layout.item_tool);
      // 40 entries in total, one for each internal constant, so every layout that getLayoutId
      // resolves is also handled by getDataBinder.
      layoutTagToId.put("layout/item_vip_0", com.valrobex.androidscanner.R.layout.item_vip);
    }
  }
}
