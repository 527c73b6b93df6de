// Stand-in for iText 7's com.itextpdf.layout.renderer.IRenderer (iText is not used for its licence):
// lays itself out in the area it is given.
package com.itextpdf.layout.renderer;

import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;

public interface IRenderer {
    LayoutResult layout(LayoutContext layoutContext);
}
