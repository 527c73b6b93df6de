/*
 * Sends an image to the body_seg endpoint and returns the reply as JSON. segmentBody first
 * refreshes the inherited access token when needsUpdate says so, saving its expiry and moving the
 * shared state by fetch and scope results. It then Base64-encodes the image into a form-encoded
 * request. The inherited busy flag picks either a bce-auth-v1 Authorization header signed with the
 * key pair or the stored token as a query parameter. Non-200 or empty replies become an error
 * object, and a no-permission error code is replaced by a fixed result.
 */
package app.segmentation;

import auth.RequestListener;
import app.api.AuthConfig;
import app.api.Base64Constants;
import app.api.CryptoUtils;
import app.api.HttpUtils;
import app.errors.Errors;
import app.expiry.ExpiringItem;
import app.http.HttpExecutor;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.method.HttpMethods;
import app.signing.Canonicalizer;
import app.util2.AppUtils;

import r8.EnumUnboxingUtility;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class BodySegmentationClient extends ExpiringItem {

    /**
     * Client构造方法
     **/
    public BodySegmentationClient(final String accessKeyId,
                                  final String secretAccessKey,
                                  final String sessionToken) {
        super(accessKeyId, secretAccessKey, sessionToken);
    }

    /**
     * 人像分割.
     *
     * @param bytes  需要变换的图片的字节码
     * @param params 可选参数
     * @return JSON 返回结果
     */
    public JSONObject segmentBody(final byte[] bytes,
                                  final HashMap<String, String> params) {
        HttpRequest req = new HttpRequest();

        if (this.needsUpdate()) {
            final RequestListener owner = this.owner;
            synchronized (this) {
                // needsUpdate is checked again under the lock so a thread that waited while
                // another thread refreshed can skip a second fetch.
                if (this.needsUpdate()) {
                    JSONObject oauthInfo =
                            AppUtils.fetchAccessToken(this.code, this.description, owner);
                    // A reply with neither access_token nor error_code changes no state and no
                    // token.
                    if (!oauthInfo.isNull("access_token")) {
                        // This first transition records that the fetch worked; the scope check
                        // below makes a second transition.
                        this.state.transition(true);
                        this.value = oauthInfo.optString("access_token");
                        this.logger.info("get access_token success. current state: " + this.state.toString());

                        // optInt gives 0 when expires_in is absent, and the expiry then equals the
                        // current time.
                        final Integer secondsRemaining = oauthInfo.optInt("expires_in");
                        Calendar expiryAt = Calendar.getInstance();
                        expiryAt.add(Calendar.SECOND, secondsRemaining);
                        this.expiry = expiryAt;

                        final String scope = oauthInfo.optString("scope");
                        {
                            boolean isAuthed = false;
                            // One space-separated scope found in AuthConfig.scopes is enough: for
                            // example, scope "a b" with only "b" configured gives isAuthed true.
                            for (String name : scope.split(" ")) {
                                if (AuthConfig.scopes.contains(name)) {
                                    isAuthed = true;
                                    break;
                                }
                            }
                            this.state.transition(isAuthed);
                        }

                        if (this.logger.isEnabled())
                            this.logger.debug("current state after check priviledge: " + this.state.toString());
                    }
                    else if (!oauthInfo.isNull("error_code")) {
                        this.state.transition(false);
                        this.logger.error("oauth get error, current state: " + this.state.toString());
                    }
                }
                else {
                    if (this.logger.isEnabled())
                        this.logger.debug(String.format("app[%s] no need to auth", this.name));
                }
            }
        }

        // The method is a numeric code; the signing path turns it into a name with
        // HttpMethods.nameOf.
        req.method = 2;
        req.setHeader("Content-Type", "application/x-www-form-urlencoded");
        req.setHeader("accept", "*/*");
        req.callback = this.owner;

        // Base64 编码，每次取 6 位
        StringBuilder encoded = new StringBuilder((int) (bytes.length * 1.34) + 3);
        // bitOffset is where the next 6-bit group starts in the current byte. It steps by 6 and
        // wraps modulo 8 at each new byte, so three bytes give groups at 0 and 6, then 4, then 2,
        // which is four characters.
        int bitOffset = 0;
        char index = '\0';
        for (int pos = 0; pos < bytes.length; pos++) {
            bitOffset %= 8;
            for (; bitOffset < 8; bitOffset += 6) {
                switch (bitOffset) {
                    case 0:
                        index = (char) ((char) (bytes[pos] & Base64Constants.MASK_FIRST_SIX) >>> 2);
                        break;
                    case 2:
                        index = (char) (bytes[pos] & Base64Constants.MASK_LAST_SIX);
                        break;
                    case 4:
                        index = (char) ((char) (bytes[pos] & Base64Constants.MASK_LAST_FOUR) << 2);
                        // At the last byte the missing low bits stay zero, as a partial final
                        // Base64 group needs.
                        if (pos + 1 < bytes.length) {
                            index = (char) (index | ((bytes[pos + 1] & Base64Constants.MASK_FIRST_TWO) >>> 6));
                        }
                        break;
                    case 6:
                        index = (char) ((char) (bytes[pos] & Base64Constants.MASK_LAST_TWO) << 4);
                        if (pos + 1 < bytes.length) {
                            index = (char) (index | ((bytes[pos + 1] & Base64Constants.MASK_FIRST_FOUR) >>> 4));
                        }
                        break;
                    default:
                        break;
                }
                encoded.append(Base64Constants.BASE64_CHARS[index]);
            }
        }
        // Pads to a multiple of four. A 2-byte image gives 3 characters and one "="; a 1-byte
        // image gives 2 characters and "==".
        if (encoded.length() % 4 != 0) {
            for (int pad = 4 - encoded.length() % 4; pad > 0; pad--) {
                encoded.append("=");
            }
        }
        String img = encoded.toString();
        req.params.put("image", img);
        // putAll runs after the image is stored, so a caller entry keyed "image" replaces the
        // encoded one.
        if (params != null) {
            req.params.putAll(params);
        }

        try {
            req.url = new URI("https://aip.baidubce.com/rest/2.0/image-classify/v1/body_seg");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // 签名鉴权，否则使用 access_token
        if (this.busy.get()) {
            // aipSdk goes into the query before canonicalQuery reads req.query below, so it is
            // part of what gets signed.
            req.query.put("aipSdk", "java");
            // The body is built once and used for both Content-Length and the MD5, so both
            // describe the same bytes in req.charset.
            final String body = req.buildBody();
            try {
                req.setHeader("Content-Length", Integer.toString(body.getBytes(req.charset).length));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // md5
            String encodedMd5 = null;
            try {
                final byte[] contentMd5Bytes =
                        MessageDigest.getInstance("MD5").digest(body.getBytes(req.charset));
                encodedMd5 = app.util.DigestUtil.toHex(contentMd5Bytes);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            // If hashing fails, encodedMd5 stays null and is still passed as the header value.
            req.setHeader("Content-MD5", encodedMd5);
            final BitSet urlEncodeExceptSlash = HttpUtils.RESERVED_CHARS;
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            final Date now = new Date();
            // The UTC date and time are joined as date "T" time "Z". The same string goes into
            // x-bce-date and into the auth prefix.
            final String dateNow = String.format("%sT%sZ", dateFormat.format(now), timeFormat.format(now));

            // Host and x-bce-date are set before req.headers is canonicalized below, so the
            // signature covers them.
            req.setHeader("Host", req.url.getHost());
            req.setHeader("x-bce-date", dateNow);

            final String accessKeyId = this.code;
            final String secretAccessKey = this.description;
            final HashMap<String, String> headers = req.headers;
            final HashMap<String, String> params1 = req.query;
            final String method = HttpMethods.nameOf(req.method);
            final String resource = req.url.getPath();

            // The prefix holds the key id, the timestamp and the validity in seconds. It is the
            // message for the first HMAC and also starts the final header.
            final String authStringPrefix = String.format("bce-auth-v1/%s/%s/%d",
                    accessKeyId, dateNow, AuthConfig.expirationSeconds);

            String authorizationHeader = null;
            try {

                // Two HMAC steps: the secret signs the prefix to make a per-request key, and that
                // key then signs the canonical request.
                final String signingKey = CryptoUtils.hmac(secretAccessKey, authStringPrefix);

                // A leading slash is added when missing before encoding, so a path "a/b" is
                // encoded as "/a/b".
                final String canonicalUri = HttpUtils.encode(resource.startsWith("/") ? resource : String.format("/%s", resource), false);
                final String canonicalQueryString = Canonicalizer.canonicalQuery(params1);
                final String canonicalHeader = Canonicalizer.canonicalHeaders(headers);

                // The parts are joined with newlines in a fixed order (method, URI, query,
                // headers), and changing that order changes the signature.
                final ArrayList<String> canonicalRequestParts = new ArrayList<String>();
                canonicalRequestParts.add(method);
                canonicalRequestParts.add(canonicalUri);
                canonicalRequestParts.add(canonicalQueryString);
                canonicalRequestParts.add(canonicalHeader);

                // signedHeaders stays empty, so the header reads as the prefix, then "//", then
                // the signature.
                String signedHeaders = "";
                final String canonicalRequest = HttpUtils.join(canonicalRequestParts.iterator(), '\n');
                final String signature = CryptoUtils.hmac(signingKey, canonicalRequest);

                authorizationHeader = String.format("%s/%s/%s",
                        authStringPrefix, signedHeaders, signature);
            } catch (Exception e) {
                // Any signing error leaves authorizationHeader null, and it is still set as the
                // header.
                e.printStackTrace();
            }
            req.setHeader("Authorization", authorizationHeader);
        }
        else {
            req.query.put("aipSdk", "java");

            final String accessToken = this.value;
            // Without signing, the token saved by the refresh above is the only credential sent.
            req.query.put("access_token", accessToken);
        }

        final HttpResponse resp = HttpExecutor.execute(req);
        String result = resp.getBody();

        final Integer status = resp.statusCode;
        JSONObject json;
        // Only a 200 reply with a non-empty body is parsed; anything else is logged and replaced
        // by Errors.errorJson(10).
        if (status.equals(200) && !result.equals("")) {
            try {
                json = new JSONObject(result);
                // The no-permission check runs only when
                // EnumUnboxingUtility.areEqual(this.state.mode, 4) holds.
                if (EnumUnboxingUtility.areEqual(this.state.mode, 4)) {

                    // An error_code equal to AuthConfig.noPermissionCode moves the state with
                    // false and swaps the reply for a fixed error object; any other reply moves it
                    // with true.
                    final boolean hasNoPermission = !json.isNull("error_code") &&
                            json.getInt("error_code") == AuthConfig.noPermissionCode;
                    this.state.transition(!hasNoPermission);
                    if (this.logger.isEnabled())
                        this.logger.debug("state after cloud auth: " + this.state.toString());
                    if (hasNoPermission) {
                        json = HttpUtils.createResult(AuthConfig.noPermissionError, "No permission to access data");
                    }
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is passed to createResult with -1 and the raw
                // text, so the caller still gets a JSONObject.
                json = HttpUtils.createResult(-1, result);
            }
        }
        else {
            logger.error(String.format("call failed! response status: %d, data: %s", status, result));
            json = Errors.errorJson(10);
        }

        return json;
    }

}
