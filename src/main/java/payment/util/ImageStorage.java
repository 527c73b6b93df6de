package payment.util;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import dao.DaoHelper;
import kotlin.ResultKt;

/**
 * The saved files' store: the flag that tells the file list to reload, the record delete, the
 * picture file the card cameras write to, and the request map of the account server's signed
 * calls. It also rethrows a failed coroutine result for the suspend lambdas.
 */
public final class ImageStorage {

    /** Set when a file was saved, changed or deleted; the file list reloads on its next resume. */
    public static boolean needRefresh;

    /** Deletes the saved-file record with this id. */
    public void deleteRecord(long id) {
        DaoHelper.mDaoSession.discernFileBeanDao.deleteByKey(id);
    }

    /** The picture the card cameras write and the recognition reads: pic.jpg in the app's files. */
    public static File getImageFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    public static File getOutputFile(Context context) {
        return getImageFile(context);
    }

    public static File newImageFile(Context context) {
        return getImageFile(context);
    }

    /** A suspend lambda's resumed value: a failure is thrown, anything else passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /**
     * The parameters of a signed account-server call: the given ones plus timestamp, service,
     * nonce and signature (the signature is made from the given ones only).
     */
    public static Map<String, String> signParams(String service, long timestamp, int nonce, String signature,
            Map<String, String> params) {
        HashMap<String, String> map = new HashMap<>(params);
        map.put("timestamp", String.valueOf(timestamp));
        map.put("service", service);
        map.put("nonce", String.valueOf(nonce));
        map.put("signature", signature);
        return map;
    }

    public static Map<String, String> buildParams(String service, long timestamp, int nonce, String signature,
            Map<String, String> params) {
        return signParams(service, timestamp, nonce, signature, params);
    }

    public static Map<String, String> buildSignedParams(String service, long timestamp, int nonce, String signature,
            Map<String, String> params) {
        return signParams(service, timestamp, nonce, signature, params);
    }

    public static Map<String, String> buildRequestParams(String service, long timestamp, int nonce, String signature,
            Map<String, String> params) {
        return signParams(service, timestamp, nonce, signature, params);
    }
}
