/*
 * Turns an error code into fixed message text; unlisted codes get a generic text with the code
 * appended.
 */
package errors;

/** The messages for the error codes of the recognition and translation calls. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case -1007:
                return "服务器返回数据为空";
            case -1008:
            case -1009:
                // This pattern and the next have a %s left unformatted here.
                return "网络请求失败：%s";
            case -1010:
                return "服务器返回错误，响应码：%s";
            case 69004:
                return "该图片没有识别到文字哦";
            default:
                return "未知错误：" + code;
        }
    }

    public static String messageFor(int code) {
        return getMessage(code);
    }
}
