// Stand-in for Sceneform's com.google.ar.sceneform.rendering.Material (Sceneform is not served): the
// named parameters a shape would be drawn with; no renderer draws them here.
package com.google.ar.sceneform.rendering;

import java.util.HashMap;
import java.util.Map;

public class Material {
    private final Map<String, Object> parameters = new HashMap<>();

    Material() {
    }

    public void setFloat3(String name, Color color) {
        parameters.put(name, new Color(color.r, color.g, color.b, color.a));
    }
}
