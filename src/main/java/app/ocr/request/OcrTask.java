/*
 * Wraps an IOcr_Request for sending, optionally with a UserInfo, a list of URLs and a use-online
 * flag. Every constructor that takes a request sets kind to 1 and the no-argument one sets 0;
 * toString hands off to the wrapped request only for kind 1. getStringParams always returns a new
 * empty map.
 */
package app.ocr.request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ocr.IOcr_Request;
import user.UserInfo;

public class OcrTask implements OcrRequest {
  public int kind;
  public Object source;
  public Object extra;
  public Object files;
  public boolean flag;

  /**
   * Base form the three- and four-argument constructors chain to; files starts as an empty list
   * and flag as false.
   */
  public OcrTask(IOcr_Request ocr_request, UserInfo userInfo) {
    this.kind = 1;
    this.files = new ArrayList<String>();

    this.flag = false;
    this.source = ocr_request;
    this.extra = userInfo;
  }

  @Override
  public Map<String, String> getStringParams() {
    return new HashMap<>();
  }

  @Override
  public String toString() {
    switch (kind) {
      case 1:
        return ((IOcr_Request)source).toString();
      default:
        return super.toString();

    }
  }


  @Override
  public Map<String, File> getFileParams() {
    Map<String, File> map = new HashMap<>();
    // Only a File in files yields an image entry; a list, as the constructors store, gives an
    // empty map.
    if (files instanceof File) {
      map.put("image", (File) files);
    }
    return map;
  }

  public OcrTask(IOcr_Request ocr_request, UserInfo userInfo,
                 List urls, boolean useOnline) {
    // Chaining sets source, extra and the empty list first, so a null urls keeps that empty list.
    this(ocr_request, userInfo);
    this.kind = 1;
    if (urls != null) {
      this.files = urls;
    }
    this.flag = useOnline;
  }

  public OcrTask(IOcr_Request ocr_request, UserInfo userInfo,
                 List urls) {
    this(ocr_request, userInfo);
    this.kind = 1;
    if (urls != null) {
      this.files = urls;
    }
  }

  /**
   * Same as the base form but leaves extra null.
   */
  public OcrTask(IOcr_Request ocr_request) {
    this.kind = 1;
    this.files = new ArrayList<String>();

    this.flag = false;
    this.source = ocr_request;
  }

  public OcrTask(IOcr_Request ocr_request, boolean useOnline) {
    this(ocr_request);
    this.kind = 1;
    this.flag = useOnline;
  }
  /**
   * Leaves source null; kind 0 makes toString fall back to Object's form, so the cast is never
   * reached.
   */
  public OcrTask() {
    this.kind = 0;
  }
}
