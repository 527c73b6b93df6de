/*
 * Holds one text string, which toString returns as is, null included.
 */
package app.ocr.request;

public class TextItem {
  public String text;

  @Override
  public String toString() {
    return text;
  }
}
