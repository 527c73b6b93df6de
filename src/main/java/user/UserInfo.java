package user;

/** The signed-in user an OcrTask may carry along with its request. */
public class UserInfo {
}
