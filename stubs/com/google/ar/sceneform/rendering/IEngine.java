// Stand-in for Sceneform's internal com.google.ar.sceneform.rendering.IEngine (Sceneform is not
// served): the render engine whose buffers a mesh frees.
package com.google.ar.sceneform.rendering;

public interface IEngine {
    boolean isValid();

    void destroyVertexBuffer(Object vertexBuffer);

    void destroyIndexBuffer(Object indexBuffer);
}
