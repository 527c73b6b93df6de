/*
 * A BaseResult subtype that adds no fields of its own.
 */
package app.ocr.request;

import result.BaseResult;

public class EmptyOptions extends BaseResult {
}
