package http;

import okhttp3.MultipartBody;

/** Stands in for the app's renamed copy of OkHttp's MultipartBody (package http). */
public final class MultipartForm {
    private MultipartForm() {
    }

    /** MultipartBody.Part, around a real one. */
    public static final class Part {
        public final MultipartBody.Part part;

        public Part(MultipartBody.Part part) {
            this.part = part;
        }
    }
}
