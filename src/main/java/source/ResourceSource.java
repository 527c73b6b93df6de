package source;

import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.util.Matrix;

import java.io.IOException;
import java.io.InputStream;

/** PDF content with its own resources: the content bytes, resources, bounding box and matrix. */
public interface ResourceSource {
    PDRectangle getWrappedJson();

    InputStream openInputStream() throws IOException;

    PDResources getResources();

    Matrix getTypedList();
}
