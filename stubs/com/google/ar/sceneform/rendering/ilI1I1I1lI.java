// Stand-in for a Sceneform-internal mesh data holder kept under its minified name,
// com.google.ar.sceneform.rendering.ilI1I1I1lI (Sceneform is not served): ll11Ilii1i is its vertex
// buffer and l1li1l1ill its index buffer, both freed through IEngine.
package com.google.ar.sceneform.rendering;

public class ilI1I1I1lI {
    public Object ll11Ilii1i;
    public Object l1li1l1ill;
}
