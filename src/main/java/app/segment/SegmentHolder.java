package app.segment;

import app.segmentation.BodySegmentationClient;

/** Holds the body segmentation client that the ID photo screen cuts the person out with. */
public final class SegmentHolder {
    public final BodySegmentationClient client =
            new BodySegmentationClient("YOUR_BAIDU_APP_ID", "YOUR_BAIDU_API_KEY", "YOUR_BAIDU_SECRET_KEY");
}
