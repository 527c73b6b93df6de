// Stand-in for Sceneform's internal mesh data holder,
// com.google.ar.sceneform.rendering.RenderableInternalData (Sceneform is not served): its vertex
// buffer and index buffer, both freed through IEngine.
package com.google.ar.sceneform.rendering;

public class RenderableInternalData {
    public Object vertexBuffer;
    public Object indexBuffer;
}
